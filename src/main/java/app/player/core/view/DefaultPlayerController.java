/*
 * A controller over VOD play data that reads its resolution from the data.
 */
package app.player.core.view;

import app.player.model.ResolutionBean;
import player.view.data.VodPlayData;

public class DefaultPlayerController extends PlayerControllerBase<VodPlayData> {


    public DefaultPlayerController(VodPlayData vodPlayData) {
        super(vodPlayData);
    }

    @Override
    public ResolutionBean getResolution() {
        // Builds a new bean from adInfo.rateType on each call, so it reflects the current value.
        return new ResolutionBean(player.adInfo.rateType);
    }
}
