/*
 * Base leanback Presenter that inflates a layout, wraps it in a BaseViewHolder and delegates
 * binding and unbinding to that holder. It logs how long creation and binding take. Subclasses
 * supply the layout id, holder factory and log tag.
 */
package app.ui.loading.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.util.Logger;

public abstract class BaseViewHolderAdapter<VH extends BaseViewHolder, D> extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        long start = System.currentTimeMillis();
        View view;
        // A layout id of zero or less yields an empty View instead of inflating, so holders can be
        // created without a layout.
        if (getLayoutId() <= 0) {
            view = new View(parent.getContext());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        VH holder = createViewHolder(view);
        long end = System.currentTimeMillis();
        // The cost is wall-clock milliseconds covering inflation plus the subclass's
        // createViewHolder.
        Logger.log(getLogTag(), "onCreateViewHolder. cost: " + (end - start), Log.DEBUG);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object data) {

        try {
            long start = System.currentTimeMillis();
            // This cast throws ClassCastException when a presenter receives a non-BaseViewHolder;
            // the outer catch logs it and skips binding.
            BaseViewHolder holder = (BaseViewHolder) vh;
            // The data arrives as Object through the raw type, so a subclass's typed bindData
            // fails its cast at runtime. The inner catch logs that case, and the timing log still
            // runs.
            try {
                holder.bindData(data);
            } catch (ClassCastException e) {
                Logger.error("BaseViewHolder", "bindViewHolder, cast param failed.", e);
            }
            long end = System.currentTimeMillis();
            Logger.log(getLogTag(), "onBindViewHolder. cost: " + (end - start), Log.DEBUG);
        } catch (ClassCastException e) {
            Logger.error(getLogTag(), "onBindViewHolder, cast param failed.", e);
        }
    }

    /**
     * Lets the holder release what it holds once its item is unbound.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {
        // Holders of other types are skipped rather than cast, so unbinding never throws here.
        if (vh instanceof BaseViewHolder) {
            ((BaseViewHolder) vh).recycle();
        }
    }

    public abstract VH createViewHolder(View itemView);

    public abstract int getLayoutId();

    public abstract String getLogTag();
}
