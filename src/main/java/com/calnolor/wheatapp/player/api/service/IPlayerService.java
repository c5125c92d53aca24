/*
 * Player factory service. It builds a full player bound to an activity and volume listener, a
 * simple player that needs no arguments, and a live player controller.
 */
package com.calnolor.wheatapp.player.api.service;

import androidx.fragment.app.FragmentActivity;

import app.service.Service;
import player.control2.Controller;
import player.view.api.PlayerControl;
import player.view.volume.VolumeListener;

public interface IPlayerService extends Service {


  PlayerControl createPlayer(FragmentActivity activity, VolumeListener volumeListener);

  PlayerControl createSimplePlayer();

  Controller createLivePlayer(FragmentActivity activity);


}
