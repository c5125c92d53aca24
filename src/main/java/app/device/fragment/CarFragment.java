/*
 * Shows the fragment_car layout under the log tag CarFragment; it builds no views, view model or
 * data, so its initView, initViewModel and loadData hooks do nothing.
 */
package app.device.fragment;

import android.view.View;

import com.calnolor.AIConstructionSite.R;

import app.base.BaseFragment;

public class CarFragment extends BaseFragment {
    @Override
    public String getLogTag() {
        return "CarFragment";
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void initViewModel() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_car;
    }

    @Override
    public void loadData() {

    }
}
