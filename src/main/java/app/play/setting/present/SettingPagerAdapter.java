/*
 * Pages a fixed list of prebuilt views for a ViewPager, using each view itself as the page key.
 */
package app.play.setting.present;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.common.util.CommonUtils;
import app.util.Logger;

public class SettingPagerAdapter<T extends View> extends PagerAdapter {

    public List<T> views;

    public SettingPagerAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.log("BaseViewPagerAdapter", "destroyItem position " + position, Log.INFO);
        View view = CommonUtils.castTo(object, View.class);
        if (view == null) {
            return;
        }
        container.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.log("BaseViewPagerAdapter", "instantiateItem position " + position, Log.INFO);
        T view = views.get(position);
        View childAt = CommonUtils.castTo(view, View.class);
        if (childAt == null) {
            // If castTo gives null, the item is returned but never added to the container.
            return view;
        }
        ViewGroup parent = CommonUtils.castTo(childAt.getParent(), ViewGroup.class);
        // A view may still belong to another parent, and Android throws when adding a child that
        // already has one, so it is detached first.
        if (parent != null) {
            parent.removeView(childAt);
        }
        container.addView(childAt);
        return childAt;
    }

}
