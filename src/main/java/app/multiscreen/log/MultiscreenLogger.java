package app.multiscreen.log;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;

public class MultiscreenLogger {

    public static volatile MultiscreenLogger instance;
    public volatile boolean enabled=false;
    public BufferedOutputStream logStream = null;
    public StringBuilder logBuffer=new StringBuilder();

    public Context context;

    public static MultiscreenLogger getInstance(){
        if(instance==null){
            synchronized (MultiscreenLogger.class){
                if(instance==null){
                    instance = new MultiscreenLogger();
                }
            }
        }

        return instance;
    }

    public void logDebug(String msg){
        Log.d("YD-MultiScreen","[YD-MultiScreen]"+msg);
        // Only takes the monitor; nothing is written to a file.
        synchronized (this){}
    }

    public void logError(String msg){
        Log.e("YD-MultiScreen","[YD-MultiScreen]"+msg);
        // Only takes the monitor; nothing is written to a file.
        synchronized (this){}
    }
}
