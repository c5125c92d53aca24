/*
 * Base leanback ViewHolder whose subclasses look up their views in initView, fill them from data
 * in bindData and release resources in recycle.
 */
package app.ui.loading.adapter;

import android.view.View;

import androidx.leanback.widget.Presenter;

public abstract class BaseViewHolder<D extends Object> extends Presenter.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initView runs inside the superclass constructor, before subclass field initializers.
        // Fields that have initializers would overwrite what initView assigns.
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void bindData(D data);

    public abstract void recycle();
}
