package app.multiscreen.listener;

import com.elvilio.client.bean.FetchBindsResponse;

/**
 * Hears the answer to a bind request that did not succeed.
 */
public interface BindListener {
    void onResponse(FetchBindsResponse response);
}
