/*
 * Play-history contract: addHistory stores a record, and getHistory hands the record for a path to
 * a callback instead of returning it.
 */
package com.calnolor.wheatapp.history.api.service;

import com.calnolor.wheatapp.component.api.cloudservice.bean.HistoryBean;

import app.service.Service;
import app.history.callback.HistoryCallback;

public interface IPlayHistoryService extends Service {


  void addHistory(HistoryBean history);

  void getHistory(String path, HistoryCallback callback);


}
