/*
 * Contract for play data that reports whether it is VOD or live. It also holds the nested enums
 * and holder classes a player shares for one playback: scene state, auth session, live state,
 * progress and config. The holders are plain mutable objects with public fields and preset
 * defaults. Only PlayConfig.loading is volatile, so the other fields carry no cross-thread
 * visibility guarantee.
 */
package com.calnolor.wheatapp.player.api.bean;

import com.calnolor.wheatapp.component.api.cloudservice.bean.play.AuthResultBody;
import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;

import app.model.channel.EpisodeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public interface IPlayData<T> {
  PlayDataType getDataType();

  enum PlayDataType {
    VOD, //点播
    LIVE, //直播
  }

  enum ScenePage {
    NORMAL, IMMERSIVE, ALBUM, SPORT
  }

  enum SceneType {
    INIT,
    RETRY_PLAY,
    SWITCH_VOLUME,
    SWITCH_CHANNEL,
    SWITCH_COMMENTARY,
    SWITCH_RESOLUTION,
  }


  /**
   * Starts as an INIT scene on the NORMAL page: not paused, visible, not fullscreen, with an empty
   * back stack.
   */
  class SceneState {
    public SceneType sceneType = SceneType.INIT;
    public ScenePage scenePage = ScenePage.NORMAL;
    public boolean paused = false;
    public boolean visible = true;
    public boolean fullscreen = false;
    public Stack<Boolean> backStack = new Stack<>();

    public SceneType getSceneType() {
      return sceneType;
    }

    public void setSceneType(SceneType sceneType) {
      this.sceneType = sceneType;
    }
  }

  class PlaySession {
    public String authToken;
    public AuthResultBody authResult;
    public List<String> urls = new ArrayList<>();
    /**
     * Starts at 3 for each new session and is not restored by reset.
     */
    public int retryCount = 3;
    /** Rate type asked for, then the one the play url was granted at (ResolutionEnum values). */
    public int rateType;
    /** Usage code of the granted definition. */
    public String definition;

    /**
     * Clears only the auth token, to an empty string rather than null, and the auth result; urls,
     * rateType, definition and retryCount keep their values.
     */
    public void reset() {
      this.authToken = "";
      this.authResult = null;
    }

    /** The volume changed: the auth and url of the previous one no longer apply. */
    public void notifyChanged() {
      reset();
    }

    public void setAuthResult(AuthResultBody authResult) {
      this.authResult = authResult;
    }

    public void setAuthToken(String authToken) {
      this.authToken = authToken;
    }

    public String getAuthToken() {
      return authToken;
    }

    public List<String> getUrls() {
      return urls;
    }

    public int getRateType() {
      return rateType;
    }

    public void setRateType(int rateType) {
      this.rateType = rateType;
    }

    public void setDefinition(String vodId, String usageCode) {
      this.definition = usageCode;
    }
  }

  /**
   * Only the live flag comes from the constructor; status starts as UNKNOWN and play type as
   * NOT_PLAYING.
   */
  class LiveState {
    public boolean live = false;
    public LiveStatus liveStatus = LiveStatus.UNKNOWN;
    public LivePlayType livePlayType = LivePlayType.NOT_PLAYING;

    public LiveState(boolean live) {
      this.live = live;
    }
  }

  /**
   * A fresh instance has an empty id, zero current and total, and finished set to false.
   */
  class PlayProgress {
    public String id = "";
    public int current = 0;
    public int total = 0;
    public boolean finished = false;
    public boolean isVr = false;
  }

  class PlayConfig {
    public String title, playUrl;
    public int index;
    /**
     * volatile, so a change made on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile boolean loading;
    public int position;
    public boolean preview = false;
    public Object previewInfo;

    public EpisodeItem listener;
    /**
     * Defaults to the SERIES volume type at volume 0.
     */
    public PlayVolumeType volumeType = PlayVolumeType.SERIES;
    public int volume = 0;

    /** The volume id the play url is asked for. */
    public String getVodId() {
      return playUrl;
    }

    public int getIndex() {
      return index;
    }

    public EpisodeItem getListener() {
      return listener;
    }

    public void setPreview(boolean preview) {
      this.preview = preview;
    }

    public void setPosition(int position) {
      this.position = position;
    }
  }

  enum LiveStatus {
    NOT_START, LIVE_PLAYING, FINISH, UNKNOWN
  }

  enum LivePlayType {
    TRAILER,
    PLAY_BACK,
    VOD,
    LIVING,
    NOT_PLAYING,
  }
}
