/*
 * Records the current on-demand playback through the play history service. addPlayHistory works
 * through a chain of guards (host, PlayerControl task, play data, then the live, VR and live-scene
 * checks), logging and returning at the first one that fails. Otherwise it builds a HistoryBean
 * from the VOD's ChannelInfo, the buffer info and the current position, and passes it to the
 * service. cancel does nothing.
 */
package app.player.flow.result.history;

import android.util.Log;

import com.calnolor.wheatapp.component.api.cloudservice.bean.HistoryBean;
import com.calnolor.wheatapp.history.api.service.IPlayHistoryService;
import com.calnolor.wheatapp.player.api.bean.IPlayData;

import app.player.core.task.BaseTask2;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.PlayerViewAdapter;
import app.util.Logger;
import app.service.ServiceHolder;
import app.common.util.CommonUtils;
import app.model.channel.ChannelInfo;
import player.view.data.PlayDataBase;
import player.view.data.VodPlayData;

/**
 * <p>播放历史的实现类
 */
public class PlayHistoryHandler extends BaseTask2 implements PlayHistoryApi {

  public PlayHistoryHandler(PlayerViewAdapter adapter, TaskHost host) {
    super(adapter, host);
  }

  @Override
  public void addPlayHistory() {
    if (host == null) {
      Logger.log("[MelroVik]PlayHistoryHandler", "addPlayHistory, getPlayHandlerHolder() "
          + "is null", Log.ERROR);
      return;
    }
    PlayerControl control = CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayerControl.class),
        PlayerControl.class);
    if (control == null) {
      Logger.log("[MelroVik]PlayHistoryHandler", "addPlayHistory, playCoreHandler is null",
          Log.ERROR);
      return;
    }

    PlayDataBase playData = control.getPlayer();
    if (playData == null) {
      Logger.log("[MelroVik]PlayHistoryHandler", "addPlayHistory, playData is null",
          Log.ERROR);
      return;
    }

    // Live data type, VR content and live-scene stats each end the call, so only non-live, non-VR
    // data gets past these checks.
    if (playData.getDataType() == IPlayData.PlayDataType.LIVE) {
      Logger.log("[MelroVik]PlayHistoryHandler", "addPlayHistory, content is live", Log.INFO);
      return;
    }

    if (playData.timeInfo.isVr) {
      Logger.log("[MelroVik]PlayHistoryHandler", "addPlayHistory, content is vr", Log.INFO);
      return;
    }

    if (playData.statsInfo.live) {
      Logger.log("[MelroVik]PlayHistoryHandler", "addPlayHistory, isLiveScene is true", Log.INFO);
      return;
    }

    IPlayHistoryService service = ServiceHolder.getService(IPlayHistoryService.class);
    // The position is read from the control before the bean is built and becomes its current time.
    int curTime = control.getPosition();
    Logger.log("HistoryUtil", "getHistoryBean", Log.INFO);
    HistoryBean history = null;
    // Data that passed the live check but is not VOD leaves history null, and that null is still
    // handed to the service below.
    if (playData.getDataType() != IPlayData.PlayDataType.VOD) {
      Logger.log("HistoryUtil", "getHistoryBean, playData is live", Log.INFO);
    } else {
      PlayDataBase vodPlayData = CommonUtils.castTo(playData, VodPlayData.class);
      // A null result from castTo is logged and leaves history null.
      if (vodPlayData == null) {
        Logger.log("HistoryUtil", "getHistoryBean, playDataVod is null", Log.ERROR);
      } else {
        // For VOD data, the data must be the program's ChannelInfo, or this cast throws.
        ChannelInfo vodInfo = (ChannelInfo) vodPlayData.data;
        if (vodInfo == null) {
          Logger.log("HistoryUtil", "getHistoryBean, vodInfoBean is null", Log.ERROR);
        } else {
          Logger.log("HistoryUtil", "buildHistoryData", Log.DEBUG);
          history = new HistoryBean();
          history.setVodId(vodInfo.assetId);
          history.setName(vodInfo.name);
          // The play URL fills both the media id and the volume id, and the buffer index is stored
          // both as a string volume index and as a number.
          history.setMediaId(playData.bufferInfo.playUrl);
          history.setVodType(vodInfo.vodType);
          history.setImgUrl(vodInfo.verticalPoster);
          history.setSourceType("ONDEMAND");
          history.setCurTime(curTime);
          // Total time is taken from the buffer position field.
          history.setTotalTime(playData.bufferInfo.position);
          history.setVolumeId(playData.bufferInfo.playUrl);
          history.setVolumeIndex(String.valueOf(playData.bufferInfo.index));
          history.setIndex(playData.bufferInfo.index);
        }
      }
    }
    // Reached on every path past the guards, including those where history is still null.
    service.addHistory(history);
  }

  /**
   * No task is started by this handler, so there is nothing for cancel to stop.
   */
  @Override
  public void cancel() {
  }
}
