/*
 * Formats and parses time strings with SimpleDateFormat, building a new formatter on each call,
 * and turns millisecond durations into clock-style text.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import app.common.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {

    private static final String TAG = "TimeUtils";

    static {
        // The default time zone id is read but not kept.
        TimeZone.getDefault().getID();
    }

    /**
     * Reads inTime with oldFmt in Locale.US and writes it with newFmt in the default locale; empty
     * input or a parse failure returns an empty string.
     */
    public static String formatOtherTimeStyle(String inTime, String oldFmt, String newFmt) {
        Locale locale = Locale.getDefault();

        String outTime = "";
        if (TextUtils.isEmpty(inTime)) {
            Logger.log(TAG, "format2OtherTimeStyle: time is empty!", Log.WARN);
        } else {
            SimpleDateFormat oldFormat = new SimpleDateFormat(oldFmt, Locale.US);
            try {
                Date oldDate = oldFormat.parse(inTime);
                SimpleDateFormat newFormat = new SimpleDateFormat(newFmt, locale);
                outTime = newFormat.format(oldDate);
            } catch (ParseException e) {
                Logger.log(TAG, "Parse " + inTime + " error", Log.ERROR);
            }
        }
        return outTime;
    }

    /**
     * Hours are not wrapped: 3,725,000 ms gives 3725 s, 62 min and 1 h, so "01:02:05", while
     * 90,000,000 ms gives "25:00:00".
     */
    public static String formatHms(long millisecond) {
        long seconds = millisecond / 1000L;
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        long second = seconds % 60L;
        long minute = minutes % 60L;
        return CommonUtils.formatSafe("%02d:%02d:%02d", hours, minute, second);
    }

    public static String formatMinSec(long millisecond) {
        long seconds = millisecond / 1000L;
        long minutes = seconds / 60L;
        long second = seconds % 60L;
        // Whole hours are dropped: 3,725,000 ms gives 62 minutes, kept as 2, so "02:05".
        minutes = minutes % 60L;
        return CommonUtils.formatSafe("%02d:%02d", minutes, second);
    }

    public static String formatTime(long time, String fmt) {
        return new SimpleDateFormat(fmt, Locale.getDefault()).format(time);
    }

    /** 当前时间戳（毫秒） */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String formatNow(String fmt) {
        // Unlike formatTime, this formats with Locale.US.
        return new SimpleDateFormat(fmt, Locale.US).format(System.currentTimeMillis());
    }

    /**
     * Returns 0 for null, -1 when parsing fails, and otherwise epoch milliseconds read in the
     * default time zone; parse may stop before the end of the string.
     */
    public static long parseTimeMillis(String time, String fmt) {
        if (time != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(fmt, Locale.US);
            try {
                return dateFormat.parse(time).getTime();
            } catch (ParseException e) {
                Logger.log(TAG, "parseLongTime error, time = " + time + ", format = " + fmt, Log.DEBUG);
                return -1;
            }
        }
        return 0;
    }
}
