/*
 * Component that binds the player service and play-history service interfaces to their
 * implementation classes when registerServices is called.
 */
package com.calnolor.wheatapp.player;

import com.calnolor.wheatapp.history.api.service.IPlayHistoryService;
import com.calnolor.wheatapp.history.impl.service.PlayHistoryServiceImpl;
import com.calnolor.wheatapp.player.api.service.IPlayerService;
import com.calnolor.wheatapp.player.impl.service.PlayerServiceImpl;

import app.service.BaseComponent;

public class PlayerComponent extends BaseComponent {


  @Override
  public void registerServices() {
    registerService(IPlayerService.class, PlayerServiceImpl.class);
    registerService(IPlayHistoryService.class, PlayHistoryServiceImpl.class);
  }
}
