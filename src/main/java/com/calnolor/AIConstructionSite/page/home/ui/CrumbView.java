package com.calnolor.AIConstructionSite.page.home.ui;

import android.util.Log;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calnolor.AIConstructionSite.R;

import app.util.Logger;

/**
 * Breadcrumbs of the directory drill-down: the root, then the bread-crumb title of each entry on
 * the activity's fragment back stack (company, site). Tapping a crumb pops the back stack to it.
 */
public class CrumbView extends LinearLayout implements FragmentManager.OnBackStackChangedListener {

    public FragmentManager fragmentManager;

    public CrumbView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Follows the back stack of this activity's fragment manager.
     */
    public void setActivity(FragmentActivity activity) {
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(this);
        }
        fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        updateCrumbs();
    }

    @Override
    public void onBackStackChanged() {
        updateCrumbs();
    }

    /**
     * One crumb for the root and one per back stack entry; the last one is the current level.
     */
    public void updateCrumbs() {
        removeAllViews();
        int count = fragmentManager.getBackStackEntryCount();
        addCrumb(getContext().getString(R.string.crumb_root), -1, count == 0);
        for (int i = 0; i < count; i++) {
            CharSequence title = fragmentManager.getBackStackEntryAt(i).getBreadCrumbTitle();
            TextView separator = new TextView(getContext());
            separator.setText(" > ");
            addView(separator);
            addCrumb(String.valueOf(title), i, i == count - 1);
        }
        Logger.log("CrumbView", "crumbs: " + getChildCount(), Log.DEBUG);
    }

    public void addCrumb(String text, final int index, boolean current) {
        TextView crumb = new TextView(getContext());
        crumb.setText(text);
        crumb.setTextColor(getResources().getColor(current ? R.color.crumb_current : R.color.crumb_link));
        if (!current) {
            crumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The root pops every entry; a crumb keeps its own entry and pops the later ones.
                    if (index < 0) {
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else {
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(index).getId(), 0);
                    }
                }
            });
        }
        addView(crumb);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(this);
        }
    }
}
