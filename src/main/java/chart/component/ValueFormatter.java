/*
 * An empty interface with no methods; axis labels are formatted through AxisLabelFormatter, not
 * this type.
 */
package chart.component;

public interface ValueFormatter {
}
