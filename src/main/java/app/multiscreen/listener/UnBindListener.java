package app.multiscreen.listener;

import com.elvilio.client.bean.CommonResponse;

/**
 * Hears the answer to an unbind request that did not succeed.
 */
public interface UnBindListener {
    void onResponse(CommonResponse response);
}
