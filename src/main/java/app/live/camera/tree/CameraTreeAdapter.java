/*
 * Builds a company, site and channel tree from directory beans and shows it as an indented,
 * expandable RecyclerView list. The constructor links CameraNode parents and children, flattens
 * the roots into allNodes through CommonUtils.addTreeNodes and derives visibleNodes with
 * CommonUtils.filterVisibleNodes. Clicking a row with children toggles its expansion and rebuilds
 * visibleNodes from allNodes. Clicking a channel row asks GetStreamUrlTask for its stream URL, and
 * StreamUrlCallback passes the result on to the view model.
 */
package app.live.camera.tree;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetStreamUrlTask;
import com.calnolor.AIConstructionSite.page.live.MultiLiveActivity;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.SitesBean;

import app.common.util.CommonUtils;
import app.live.camera.model.CameraNode;
import app.live.camera.viewmodel.MultiLiveViewModel;
import app.live.camera.viewmodel.StreamUrlCallback;
import app.service.ServiceHolder;

import java.util.ArrayList;
import java.util.List;

public class CameraTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows actually shown; positions passed to bind and click index into this list, so it must be
     * rebuilt whenever expansion changes.
     */
    public List<CameraNode> visibleNodes;
    /**
     * Every node in flattened order, including collapsed ones; visibleNodes is always filtered
     * from this list.
     */
    public List<CameraNode> allNodes;
    public List<CompaniesBean> companies;
    /**
     * Must be a MultiLiveActivity.MultiLiveSelectListener when set, because the channel click
     * casts it to that type.
     */
    public CameraSelectListener listener;

    public CameraTreeAdapter(List<CompaniesBean> list) {
        this.companies = list;
        // datalist生成treelist，包含parent/child/root
        ArrayList<CameraNode> treeNodes = new ArrayList<>();
        ArrayList<CameraNode> dataNodes = new ArrayList<>();

        // generate all dataNode
        for (CompaniesBean company : companies) {
            // Companies get no parent link, which is what later marks them as roots.
            CameraNode companyNode = new CameraNode(company.getId(),
                    "0", // 填默认的parentId
                    company.getName());
            dataNodes.add(companyNode);
            // A company or site with no children stays a leaf node and is still listed.
            if (CommonUtils.isCollectionEmpty(company.getSites())) {
                continue;
            }
            for (SitesBean site : company.getSites()) {
                CameraNode siteNode = new CameraNode(site.getId(), company.getId(), site.getName());
                dataNodes.add(siteNode);
                companyNode.children.add(siteNode);
                siteNode.parent = companyNode;

                if (CommonUtils.isCollectionEmpty(site.getChannels())) {
                    continue;
                }
                for (ChannelsBean channel : site.getChannels()) {
                    CameraNode channelNode = new CameraNode(channel.getId(), site.getId(), channel.getName());
                    // channelNode add bean
                    channelNode.status = channel.getStatus();
                    channelNode.deviceId = channel.getDeviceId();
                    dataNodes.add(channelNode);
                    siteNode.children.add(channelNode);
                    channelNode.parent = siteNode;
                }
            }
        }
        
        for (CameraNode dataNode : dataNodes) {
            CommonUtils.setArrowIcon(dataNode);
        }
        // Roots are the nodes with no parent, which here are exactly the companies, in input
        // order.
        List<CameraNode> rootNodes = new ArrayList<>();
        for (CameraNode dataNode : dataNodes) {
            if (dataNode.parent == null) {
                rootNodes.add(dataNode);
            }
        }
        for (CameraNode rootNode : rootNodes) {
            CommonUtils.addTreeNodes(treeNodes, rootNode, 0, 1);
        }
        allNodes = treeNodes;
        // visibleNodes starts as the filter of the complete flattened list.
        visibleNodes = CommonUtils.filterVisibleNodes(allNodes);
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(visibleNodes);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            CameraViewHolder viewHolder = (CameraViewHolder) holder;
            CameraNode node = visibleNodes.get(position);
            // Indent is 30 px per level, so a channel at level 2 is padded 60 px.
            viewHolder.itemView.setPadding(node.getLevel() * 30, 0, 0, 0);
            viewHolder.nameView.setText(node.name);
            // Reset first because a recycled view may still carry the gray of a previous offline
            // channel.
            viewHolder.nameView.setTextColor(Color.BLACK); // 初始化默认黑色
            if (node.iconRes == -1) {
                // An iconRes of -1 hides the icon, but INVISIBLE keeps its space, so names stay
                // aligned across rows.
                viewHolder.iconView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(node.iconRes);
            }
            // 根据设备状态来显示灰色
            if (node.getLevel() == 2 && node.status != 1) {
                // Channels whose status is anything other than 1 are drawn gray; rows at other
                // levels never are.
                viewHolder.nameView.setTextColor(Color.GRAY);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, parent, false));
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public CameraViewHolder(View inflate) {
            super(inflate);
            nameView = inflate.findViewById(R.id.text_name);
            iconView = inflate.findViewById(R.id.image_icon);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击展开/收起
                    int position = getAdapterPosition();
                    // The click can arrive while the adapter is recalculating positions, when
                    // there is no valid row.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    CameraNode node = visibleNodes.get(position);
                    if (node != null) {
                        // Leaf rows such as channels skip the toggle and go straight to the
                        // channel check below.
                        if (node.children.size() != 0) {
                            node.setExpanded(!node.expanded);
                            // Expansion only changes node flags, so the shown rows must be
                            // filtered again before the full refresh.
                            visibleNodes = CommonUtils.filterVisibleNodes(allNodes);
                            CameraTreeAdapter.this.notifyDataSetChanged();
                        }
                    } // else就不处理了（空数据）
                    // 再通知其他页面
                    node = visibleNodes.get(position);
                    if (node.getLevel() == 2) {
                        CameraSelectListener selectListener = listener;
                        if (selectListener != null) {
                            String channelId = node.id;
                            String deviceId = node.deviceId;
                            // The listener is the activity's MultiLiveSelectListener.
                            MultiLiveActivity.MultiLiveSelectListener activityListener =
                                    (MultiLiveActivity.MultiLiveSelectListener) selectListener;
                            // StreamUrlCallback forwards a successful result to this view model's
                            // callback.
                            MultiLiveViewModel viewModel = activityListener.activity.viewModel;
                            ServiceHolder.getService(IContentService.class).getContentModel();
                            StreamUrlCallback callback = new StreamUrlCallback(viewModel);
                            // 请求选中摄像头的播放地址
                            new GetStreamUrlTask(channelId, deviceId, callback).start();
                            activityListener.activity.mScreenList.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Declares no methods; it only serves as the type of the listener field.
     */
    public interface CameraSelectListener {

    }

}
