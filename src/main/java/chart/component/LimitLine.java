/*
 * A limit line carries only the shared component styling: enabled flag, offsets, typeface, text
 * size and color.
 */
package chart.component;

public class LimitLine extends ComponentBase {
}
