package com.calnolor.wheatapp.player.api.constant;

public enum PlayVolumeType {

  SERIES, //直播 点播
  LIVE_COMMENTARY, // 解说
  ALBUM_SHORT //栏目 短片

}
