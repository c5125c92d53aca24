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


  class SceneState {
    public SceneType sceneType = SceneType.INIT;
    public ScenePage scenePage = ScenePage.NORMAL;
    public boolean paused = false;
    public boolean visible = true;
    public boolean fullscreen = false;
    public Stack<Boolean> backStack = new Stack<>();
  }

  class PlaySession {
    public String authToken;
    public AuthResultBody authResult;
    public List<String> urls = new ArrayList<>();
    public int retryCount = 3;

    public void reset() {
      this.authToken = "";
      this.authResult = null;
    }
  }

  class LiveState {
    public boolean initialized = false;
    public LiveStatus status = LiveStatus.UNKNOWN;
    public LivePlayType playType = LivePlayType.NOT_PLAYING;

    public LiveState(boolean initialized) {
      this.initialized = initialized;
    }
  }

  class PlayProgress {
    public String id = "";
    public int current = 0;
    public int total = 0;
    public boolean finished = false;
  }

  class PlayConfig {
    public String title, playUrl;
    public int index;
    public volatile boolean loading;
    public int position;
    public boolean preview = false;

    public EpisodeItem listener;
    public PlayVolumeType volumeType = PlayVolumeType.SERIES;
    public int volume = 0;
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
