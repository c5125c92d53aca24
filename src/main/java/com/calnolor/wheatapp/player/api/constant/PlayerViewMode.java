package com.calnolor.wheatapp.player.api.constant;

public enum PlayerViewMode {

  DETAIL_VOD_NORMAL, //普通 详情页 播放器
  DETAIL_VOD_IMMERSIVE, //沉浸模式 不显示 栏目 剧集
  DETAIL_SPORT_LIVE, //体育 直播 详情页
  ALBUM_SHORT,  //预览和短片
  DETAIL_VR;  //VR详情页

}
