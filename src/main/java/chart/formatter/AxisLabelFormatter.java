package chart.formatter;

/**
 * 坐标轴标签格式化器: turns an axis value into the label AxisBase draws for it.
 */
public interface AxisLabelFormatter {

    String format(float value);
}
