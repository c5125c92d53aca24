/*
 * Handles a tap on a row of the popup's third-level list. It reports the chosen channel's name and
 * id to the popup's select listener, if one is set, and then always dismisses the popup.
 */
package app.work.popup;

import android.util.Log;
import app.util.Logger;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;

import java.util.List;

public class ChannelItemListener implements CustomPopupWindow.OnItemClickListener {

    public final CustomPopupWindow popup;
    public final List channels;

    public ChannelItemListener(CustomPopupWindow popup, List channels) {
        this.popup = popup;
        this.channels = channels;
    }

    @Override
    public void onItemClick(final String data, final int position) {
        Logger.log("CustomPopUp", "onClick " + data + "//" + position, Log.INFO);
        if (popup.listener != null) {
            // Position indexes the same list the channel adapter was filled from, so the two lists
            // must stay in step; each raw element is cast to ChannelsBean.
            popup.listener.onSelect(((ChannelsBean) channels.get(position)).getName(), ((ChannelsBean) channels.get(position)).getId());
        }
        popup.dismiss();
    }

}
