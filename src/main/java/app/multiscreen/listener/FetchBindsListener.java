package app.multiscreen.listener;

import com.elvilio.client.bean.FetchBindsResponse;

/**
 * Hears the answer to a fetch-binds request that did not succeed.
 */
public interface FetchBindsListener {
    void onResponse(FetchBindsResponse response);
}
