/*
 * Wraps a fragment through FragmentDelegate so that it can act as the player's volume binder.
 */
package app.detail.flow;

import androidx.fragment.app.Fragment;

import app.fragment.delegate.FragmentDelegate;
import player.view.volume.VolumeBinder;

/**
 * 详情页View封装
 */
public class DetailView extends FragmentDelegate implements VolumeBinder {

    public DetailView(Fragment fragment) {
        super(fragment);
    }

}
