/*
 * Single-method callback interface whose implementers receive a HistoryBean argument.
 */
package app.history.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.HistoryBean;

public interface HistoryCallback {
    void onHistoryLoaded(HistoryBean history);
}
