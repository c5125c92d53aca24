/*
 * Defers a fragment's first data load until its view exists and the user can see it.
 * onActivityCreated and setUserVisibleHint each set one flag and then retry loadData, which calls
 * initData once per view. onDestroyView clears the flags so that a recreated view loads again.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 *  Fragment 懒加载
 */
public abstract class LazyLoadFragment extends BaseFragment {

    public boolean isViewInitialized;
    public boolean isVisibleToUser;
    public boolean isDataInitialized = false;

    public abstract void initData(boolean isVisible);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitialized = true;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitialized = false;
        isDataInitialized = false;
    }

    @Override
    public final void loadData() {
        // For example, a visible hint of true that arrives before the view exists only stores the
        // flag, and the later onActivityCreated call then runs initData.
        if (isVisibleToUser && isViewInitialized && !isDataInitialized) {
            initData(true);
            isDataInitialized = true;
        }
    }
}
