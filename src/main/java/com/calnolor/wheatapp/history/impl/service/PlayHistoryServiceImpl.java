package com.calnolor.wheatapp.history.impl.service;

import com.calnolor.wheatapp.component.api.cloudservice.bean.HistoryBean;
import com.calnolor.wheatapp.history.api.service.IPlayHistoryService;

import app.util.Logger;
import app.history.callback.HistoryCallback;

public class PlayHistoryServiceImpl implements IPlayHistoryService {

  private static final String TAG = "HistoryManager";

  @Override
  public void addHistory(HistoryBean history) {
    Logger.log(TAG, "addHistory", 4);
    if (history == null) {
      Logger.log(TAG, "addHistory, history is null", 5);
      return;
    }
    Logger.log(TAG, "addHistory: " + history, 4);
  }

  @Override
  public void getHistory(String assetId, HistoryCallback callback) {
    Logger.log(TAG, "getHistory " + assetId, 4);
    if (callback != null) {
      callback.onHistoryLoaded(null);
    }

  }


}
