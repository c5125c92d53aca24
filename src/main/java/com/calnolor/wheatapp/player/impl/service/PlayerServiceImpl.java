/*
 * Builds player instances for the player service interface. A live player is a PlayDispatcher
 * initialised with a config that carries the activity and an IjkVideoPlayer engine. A regular
 * player is a PlayerViewFlow bound to the activity and a volume listener.
 */
package com.calnolor.wheatapp.player.impl.service;

import androidx.fragment.app.FragmentActivity;

import com.calnolor.wheatapp.player.api.service.IPlayerService;

import player.control2.Controller;
import player.control.config.PlayerConfig;
import player.control.dispatch.PlayDispatcher;
import player.flow.PlayerViewFlow;
import app.player.ijk.IjkVideoPlayer;
import player.view.api.PlayerControl;
import player.view.volume.VolumeListener;

public class PlayerServiceImpl implements IPlayerService {

    @Override
    public Controller createLivePlayer(FragmentActivity activity) {
        PlayDispatcher manager = new PlayDispatcher();
        // The config is filled in completely before init, so the dispatcher sees the activity and
        // engine when it initialises.
        PlayerConfig config = new PlayerConfig();
        config.activity = activity;
        config.player = new IjkVideoPlayer();
        manager.init(config);
        return manager;
    }

    @Override
    public PlayerControl createPlayer(FragmentActivity activity, VolumeListener volumeController) {
        // Each call creates a new view flow, so callers own the instance that is returned.
        return new PlayerViewFlow(activity, volumeController);
    }

    @Override
    public PlayerControl createSimplePlayer() {
        return null;
    }
}
