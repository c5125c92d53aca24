/*
 * Base class for response handlers. The constructor records the subclass's type argument,
 * parseBody decodes a byte body as UTF-8 and lets fastjson bind it to that type, and dispatch
 * hands an already parsed object to onSuccess. Subclasses implement onSuccess and onFailure.
 */
package app.http.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.request.RequestSettings;

import app.helper.MapBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONObject;

public abstract class ResponseCallback<T> {
	public Class responseType = null;

    /**
     * Resolves the response type from the generic superclass.
     */
    public ResponseCallback() {
        this.responseType = getTClass();
    }
    
    private Class getTClass() {
        // Only the direct superclass is read: new ResponseCallback<User>() {} yields User. For
        // ResponseCallback<List<User>> the argument is a ParameterizedType, not a Class, so Object
        // is kept, as it is for a raw or intermediate subclass.
        Type superClass = getClass().getGenericSuperclass();
        Type type = Object.class;
        if (superClass instanceof ParameterizedType) {            	
            Type[] typeArray = ((ParameterizedType) superClass).getActualTypeArguments();
            if (typeArray.length > 0) {
                if (typeArray[0] instanceof Class) {
                    type = ((Class<T>) typeArray[0]);
                }
            }
        }
        return (Class)type;
    }

    public void dispatch(int statusCode, Headers headers, byte[] responseBody, T parsedObject, JSONObject jsonObject) {
		// onSuccess receives a fresh empty header map and cached false; statusCode, parsedObject
		// and jsonObject pass through unchanged.
		onSuccess(statusCode, new HashMap<String, List<String>>(), parsedObject, jsonObject, false);
	}
    
    public T parseBody(byte[] responseBody) {
        String responseString = "";
        // A null body leaves responseString empty, and so does a failed decode, so fastjson is
        // then given an empty string.
        if (responseBody != null) {
            try {
                responseString = new String(responseBody, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                RequestSettings settings = RequestSettings.instance;
                if (settings.debug) {
                    // Prefix the message with the first caller frame outside the logger.
                    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                    String location = null;
                    if (stackTrace != null) {
                        // The first frame that is not native and not in Thread or RequestSettings
                        // supplies the thread name, file and line for the log prefix. If no frame
                        // qualifies, the message is logged without a prefix.
                        for (StackTraceElement element : stackTrace) {
                            if (!element.isNativeMethod()
                                    && !element.getClassName().equals(Thread.class.getName())
                                    && !element.getClassName().equals(RequestSettings.class.getName())) {
                                location = MapBuilder.builder("[ ").append(Thread.currentThread().getName())
                                        .append(": ").append(element.getFileName()).append(":")
                                        .append(element.getLineNumber()).append(" ]").toString();
                                break;
                            }
                        }
                    }
                    if (location != null) {
                        Log.e(settings.tag, location + " - Encoding response into string failed");
                    } else {
                        Log.e(settings.tag, "Encoding response into string failed");
                    }
                }
                RequestSettings errorSettings = RequestSettings.instance;
                // This second debug check logs the exception itself with its stack trace, after
                // the located message above.
                if (errorSettings.debug) {
                    Log.e(errorSettings.tag, "error", e);
                }
            }
        }
        return (T) JSON.parseObject(responseString, this.responseType);
    }
    
    public abstract void onSuccess(int statusCode, Map headerMap,
    		T t, JSONObject jsonObject, boolean cached);
    
    /**
     * HttpHelper calls this with both arguments null for a bad URL or no network, so
     * implementations must accept null.
     */
    public abstract void onFailure(Throwable error, Object jsonObject);

}
