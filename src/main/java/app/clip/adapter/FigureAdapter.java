/*
 * Shows a list of figures as avatar plus name in a RecyclerView and highlights the one whose face
 * id equals selectedFaceId. The last position is always drawn as a camera tile. addFigure rebuilds
 * the list so that it ends with a "camera" entry, selects the new figure and refreshes the whole
 * list. Taps go through FigureClickListener, which reads the holder's current figure. It sends
 * "camera" entries to onCameraClick and every other entry to onFigureClick.
 */
package app.clip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureBean;

import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字人适配器
 *
 **/
public class FigureAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by getItemCount and onBindViewHolder. addFigure changes it in place, so
     * this instance is kept.
     */
    public List<FigureBean> figures = new ArrayList<>();
    public FigureActionListener listener;
    /**
     * Face id compared with each bound figure's face id to pick the highlighted background.
     * addFigure sets it to the figure just added.
     */
    public String selectedFaceId;

    public FigureAdapter(FigureActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(figures);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FigureViewHolder viewHolder = (FigureViewHolder) holder;
        // The holder keeps this figure so its click listener can read it later. A rebind therefore
        // changes what a tap reports.
        viewHolder.figure = CommonUtils.getListItem(viewHolder.adapter.figures, position);

        if (viewHolder.figure != null) {
            // A new listener is attached on each bind, wrapping this holder rather than a fixed
            // figure.
            viewHolder.itemView.setOnClickListener(new FigureClickListener(viewHolder));
            // Every position except the last shows figure data. For 4 items, positions 0 to 2 show
            // name and avatar and position 3 shows the camera icon.
            if (position != viewHolder.adapter.figures.size() - 1) {
                if (CommonUtils.isEmpty(viewHolder.figure.getUserName())) {
                    viewHolder.nameText.setText(CommonUtils.getResString(R.string.unknown));
                } else {
                    viewHolder.nameText.setText(viewHolder.figure.getUserName());
                }

                // The default avatar covers loading, a null image value and a failed load.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_user_default)
                        .fallback(R.drawable.icon_user_default)
                        .error(R.drawable.icon_user_default);

                Glide.with(viewHolder.headImage.getContext())
                        .load(viewHolder.figure.getFaceImage())
                        .apply(options)
                        .into(viewHolder.headImage);

                // Both branches set a background, so a recycled holder does not keep an earlier
                // highlight.
                if (CommonUtils.isEqual(viewHolder.adapter.selectedFaceId, viewHolder.figure.getFaceId())) {
                    viewHolder.headLayout.setBackgroundResource(R.drawable.bg_head_selected);
                } else {
                    viewHolder.headLayout.setBackgroundResource(R.color.white);
                }
            } else {
                // The camera tile clears the name and highlight left by a recycled figure row.
                viewHolder.nameText.setText("");
                viewHolder.headLayout.setBackgroundResource(R.color.white);
                Glide.with(viewHolder.headImage.getContext())
                        .load(R.drawable.ic_camera_add)
                        .into(viewHolder.headImage);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_figure, parent, false);
        return new FigureViewHolder(view);
    }

    public class FigureViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives click listeners access to the adapter's listener and list through the holder.
         */
        public final FigureAdapter adapter = FigureAdapter.this;
        public LinearLayout headLayout;
        public ImageView headImage;
        public TextView nameText;
        /**
         * Set on every bind and read at tap time by FigureClickListener.
         */
        public FigureBean figure;

        public FigureViewHolder(View itemView) {
            super(itemView);

            headLayout = CommonUtils.findChildView(itemView, R.id.layout_head);
            headImage = CommonUtils.findChildView(itemView, R.id.iv_head);
            nameText = CommonUtils.findChildView(itemView, R.id.tv_name);
        }
    }

    /**
     * onCameraClick fires for the entry whose face id is "camera", and onFigureClick fires for any
     * other entry.
     */
    public interface FigureActionListener {
        void onFigureClick(FigureBean figure);

        void onCameraClick();
    }

    /**
     * Rebuilds the list as the kept figures, then the new figure, then a fresh camera entry. The
     * result is capped at 6 items.
     */
    public void addFigure(FigureBean figure) {
        // When CommonUtils.isCollectionEmpty accepts the list, the figure is appended as is and no camera tile is added.
        if (CommonUtils.isCollectionEmpty(figures)) {
            figures.add(figure);
        } else {
            List<FigureBean> tempList = new ArrayList<>();
            //因需要保留数字人列表相机图标，因此此处改变列表的逻辑
            if (figures.size() >= 6) {
                // With 6 or more items, copies indices size-5 to size-2, which are the four
                // figures before the trailing entry. For 6 items that is indices 1 to 4, plus the
                // new figure and the camera entry, giving 6 again.
                for (int i = figures.size() - 5; i < figures.size() - 1; i++) {
                    tempList.add(figures.get(i));
                }
            } else {
                // Below 6 items, copies all but the last. For 3 items it copies 0 and 1, then adds
                // the new figure and the camera entry, giving 4.
                for (int i = 0; i < figures.size() - 1; i++) {
                    tempList.add(figures.get(i));
                }
            }
            tempList.add(figure);
            // Placeholder bean marked only by face id "camera", the value FigureClickListener
            // checks.
            FigureBean item = new FigureBean();
            item.setFaceId("camera");
            tempList.add(item);

            // Clear plus addAll refills the existing list object instead of replacing the field.
            figures.clear();
            figures.addAll(tempList);
        }

        // Selects the newly added figure so it is highlighted after the refresh.
        selectedFaceId = figure.getFaceId();
        notifyDataSetChanged();
    }
}
