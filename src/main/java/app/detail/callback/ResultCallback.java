/*
 * Reports one detail load as either content or a failure message.
 */
package app.detail.callback;

import app.detail.data.DetailContentData;

public interface ResultCallback {
    void onSuccess(DetailContentData contentData);

    void onFailed(String msg);
}
