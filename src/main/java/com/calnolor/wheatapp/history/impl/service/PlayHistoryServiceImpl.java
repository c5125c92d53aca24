/*
 * Keeps play history in memory only, one HistoryBean per vod id, in a concurrent map that callers
 * on any thread may read and write. getHistory answers synchronously through the callback and
 * passes null when nothing was recorded.
 */
package com.calnolor.wheatapp.history.impl.service;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.HistoryBean;
import com.calnolor.wheatapp.history.api.service.IPlayHistoryService;

import app.util.Logger;
import app.history.callback.HistoryCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayHistoryServiceImpl implements IPlayHistoryService {

  private static final String TAG = "HistoryManager";

  /**
   * The last history of each program, by its id.
   */
  public final Map<String, HistoryBean> histories = new ConcurrentHashMap<>();

  @Override
  public void addHistory(HistoryBean history) {
    Logger.log(TAG, "addHistory", Log.INFO);
    if (history == null) {
      Logger.log(TAG, "addHistory, history is null", Log.WARN);
      return;
    }
    Logger.log(TAG, "addHistory: " + history.getVodId() + " at " + history.getCurTime(), Log.INFO);
    // A later history for the same vod id replaces the earlier one; ConcurrentHashMap rejects a
    // null vod id with a NullPointerException.
    histories.put(history.getVodId(), history);
  }

  @Override
  public void getHistory(String assetId, HistoryCallback callback) {
    Logger.log(TAG, "getHistory " + assetId, Log.INFO);
    if (callback != null) {
      // A null assetId also throws here, since ConcurrentHashMap.get does not accept null keys.
      callback.onHistoryLoaded(histories.get(assetId));
    }

  }


}
