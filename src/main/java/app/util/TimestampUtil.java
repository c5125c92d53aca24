/*
 * Measures request durations by storing a timestamp under key plus "Send" in markSend and under
 * key plus "Response" in logUseTime, which then logs the difference. Example: markSend("login") at
 * 1000 ms and logUseTime("login") at 1250 ms log "login httpResponse usetime: 250"; without a
 * matching markSend the value is -1.
 */
package app.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TimestampUtil {

    public static Map<String,Long> timestamps = new HashMap<>();

    public static void recordTime(String key){
        boolean isNotNull = timestamps != null;
        if(isNotNull){
            timestamps.put(key, System.currentTimeMillis());
        }
    }

    public static void logUseTime(String key){
        recordTime(key + "Response");
        StringBuilder sb = new StringBuilder();
        sb.append(key).append(" httpResponse usetime: ");
        long useTime = -1;
        String startKey = key + "Send";
        String endKey = key + "Response";
        boolean isNotNull = timestamps != null;
        if(isNotNull){
            Long start = timestamps.get(startKey);
            Long end = timestamps.get(endKey);
            if(start!=null && end!=null){
                useTime = end - start;
            }
        }
        sb.append(useTime);
        Logger.log("TimestampUtil", sb.toString(), Log.DEBUG);
    }

    public static void markSend(String key) {
        recordTime(key + "Send");
    }
}
