/*
 * Handles a tap on a second-level site row, and the popup's level decides what follows. At level
 * 2, the site's name and id go to the popup's select listener and the popup closes. At level 3,
 * the site's channels fill the third list with a ChannelItemListener, and the popup stays open.
 */
package app.work.popup;

import android.util.Log;
import app.site.adapter.ChannelSearchAdapter;
import app.util.Logger;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.SitesBean;

import java.util.List;

public class SiteItemListener implements CustomPopupWindow.OnItemClickListener {

    public final CustomPopupWindow popup;
    public final List sites;

    public SiteItemListener(CustomPopupWindow popup, List sites) {
        this.popup = popup;
        this.sites = sites;
    }

    @Override
    public void onItemClick(final String data, final int position) {
        Logger.log("CustomPopUp", "onClick " + data + "//" + position, Log.INFO);

        // For any level other than 2 or 3, a tap only logs.
        if (popup.level == 2) {
            if (popup.listener != null) {
                popup.listener.onSelect(((SitesBean) sites.get(position)).getName(), ((SitesBean) sites.get(position)).getId());
            }
            popup.dismiss();
        }
        if (popup.level == 3) {
            //获取选中项目部的通道
            List<ChannelsBean> channels = ((SitesBean) sites.get(position)).getChannels();
            ChannelSearchAdapter adapter = new ChannelSearchAdapter();
            adapter.listener = new ChannelItemListener(popup, channels);
            adapter.channels.clear();
            adapter.channels.addAll(channels);
            // Setting a new adapter drops the channels that a previously tapped site had shown.
            popup.level3List.setAdapter(adapter);
        }
    }

}
