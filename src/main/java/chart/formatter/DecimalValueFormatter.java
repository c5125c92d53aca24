package chart.formatter;

import java.text.DecimalFormat;

/**
 * 默认格式化器: a value with a fixed number of decimal digits, e.g. 2 digits turns 3.14159 into
 * "3.14" and 0 digits turns 12.6 into "13". AxisBase keeps one whose digits match its decimals.
 */
public class DecimalValueFormatter implements AxisLabelFormatter {

    /** the number of decimal digits this formatter uses */
    public int digits;

    public DecimalFormat format;

    public DecimalValueFormatter(int digits) {
        this.digits = digits;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String format(float value) {
        return format.format(value);
    }
}
