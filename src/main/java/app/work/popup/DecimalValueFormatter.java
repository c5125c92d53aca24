/*
 * Formats chart values. With no suffix, a value is rounded to a whole number. Otherwise up to two
 * decimals are kept and the suffix is added, so 3.5 with suffix "m" becomes "3.5m".
 */
package app.work.popup;

import android.text.TextUtils;
import android.util.Log;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 十进制格式化 //后面是动态加的
 */
public class DecimalValueFormatter extends ValueFormatter {

    public DecimalFormat decimalFormat;

    public DecimalValueFormatter(String postfix) {

        if (TextUtils.isEmpty(postfix)) {
            decimalFormat = new DecimalFormat("###");
        } else {
            // The suffix is parsed as part of the pattern, so characters such as % keep their
            // DecimalFormat meaning.
            decimalFormat = new DecimalFormat("###.##" + postfix);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        Log.d("DefaultValueFormate",value+"//");
       return decimalFormat.format(value);
    }
}
