/*
 * Wraps a Fragment so helper code can reach its activity and activity-scoped ViewModels; the key
 * and pause hooks do nothing by default, and the key handlers return false.
 */
package app.fragment.delegate;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FragmentDelegate {

    public Fragment mFragment;

    public FragmentDelegate(Fragment fragment) {
        this.mFragment = fragment;
    }

    public FragmentActivity getActivity() {
        return mFragment.getActivity();
    }

    /**
     * The provider is built on the activity, so every fragment of that activity gets the same
     * instance; the fragment must be attached.
     */
    public <T extends ViewModel> T getViewModel(Class<T> viewModelClazz) {
        return new ViewModelProvider(getActivity()).get(viewModelClazz);
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onPauseView() {
    }
}
