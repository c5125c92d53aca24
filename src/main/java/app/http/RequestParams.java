/*
 * Holds request parameters in a concurrent String-to-String map that starts empty when the object
 * is created.
 */
package app.http;

import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {

    private static final char[] SYMBOLS = 
        "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .toCharArray();

    public ConcurrentHashMap<String, String> params;
    
    public RequestParams() {
        
        params = new ConcurrentHashMap<String, String>();
    }

}
