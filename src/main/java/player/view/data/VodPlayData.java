/*
 * Play data carrying a ChannelInfo, reported as VOD and so not live.
 */
package player.view.data;

import app.model.channel.ChannelInfo;

public class VodPlayData extends PlayDataBase<ChannelInfo> {

    @Override
    public PlayDataType getDataType() {
        return PlayDataType.VOD;
    }

}
