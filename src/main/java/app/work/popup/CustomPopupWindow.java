/*
 * Builds a popup holding three vertical lists that step from company to site to channel. The item
 * listeners work through its public fields: they set adapters on level2List and level3List, check
 * level to decide where selection stops, and pass the final name and id to listener before
 * dismissing. The popup has a translucent black background and sizes itself to its content.
 */
package app.work.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;

/**
 * 施工现场弹窗
 * 上级单位
 * 项目部
 * 通道
 */
public class CustomPopupWindow extends PopupWindow {
    public Context context;
    public View contentView;
    public RecyclerView level1List;
    public RecyclerView level2List;
    public RecyclerView level3List;
    public OnSelectListener listener;
    /**
     * Depth at which a site tap ends the selection: 2 reports the site, and 3 opens that site's
     * channels in level3List. The site listener checks no other value.
     */
    public int level;

    public CustomPopupWindow(Context context) {
        this.context = context;
        // Inflated with no parent, so the popup size comes from the width and height set below.
        contentView = LayoutInflater.from(context).inflate(R.layout.custom_popup_work, null);
        level1List = contentView.findViewById(R.id.rv_search1_work);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        level1List.setLayoutManager(layoutManager1);
        level2List = contentView.findViewById(R.id.rv_search2_work);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        level2List.setLayoutManager(layoutManager2);
        level3List = contentView.findViewById(R.id.rv_search3_work);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        level3List.setLayoutManager(layoutManager3);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // 半透明黑色背景
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * Row-click callback that the list adapters call. Position indexes the list that the adapter
     * was filled from.
     */
    public interface OnItemClickListener {
        void onItemClick(String data, int position);
    }

    /**
     * Receives the final choice as a name and id pair taken from a site or channel bean.
     */
    public interface OnSelectListener {

        /**
         * 选择
         */
        void onSelect(String name, String id);
    }


}
