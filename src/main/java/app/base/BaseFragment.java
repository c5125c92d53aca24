/*
 * Base for screens built from a layout. onCreateView inflates getLayout() and passes the view to
 * initView, then onViewCreated runs initViewModel before loadData, so view models exist before
 * data is requested. While resumed, the fragment holds a connectivity receiver that is registered
 * in onResume and unregistered in onPause; it reports to empty network hooks that subclasses may
 * override. It also owns one optional loading dialog: subclasses create it with initProgressDialog
 * and toggle it with show and dismiss, and onDestroy closes it.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.network.NetworkBroadcastReceiver;

import net.ixrino.NetworkStateListener;

/**
 * BaseFragment
 */
public abstract class BaseFragment extends Fragment implements NetworkStateListener {

    //网络变化监听类
    public NetworkBroadcastReceiver mNetworkBroadcastReceiver;

    public abstract int getLayout();

    public abstract String getLogTag();

    public abstract void initView(View view);

    public abstract void initViewModel();

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching the view to the fragment manager, and
        // initView sees the view before it is returned.
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when the fragment has no context, so each pause undoes only a registration that
        // the matching resume could make.
        if (mNetworkBroadcastReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mNetworkBroadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initNetwork();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    public void initNetwork() {
        // The receiver is created once and reused, so each resume registers the same instance that
        // onPause unregisters.
        if (mNetworkBroadcastReceiver == null) {
            mNetworkBroadcastReceiver = new NetworkBroadcastReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (getContext() != null) {
            getContext().registerReceiver(mNetworkBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    /**
     * When the fragment is attached, the model is scoped to the host activity, so fragments of one
     * activity share the instance. Otherwise it falls back to this fragment's own scope, which
     * getViewModelThis always uses.
     */
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        if (getActivity() != null) {
            return new ViewModelProvider(getActivity()).get(cls);
        } else {
            return new ViewModelProvider(this).get(cls);
        }
    }

    public <T extends ViewModel> T getViewModelThis(Class<T> cls) {
        return new ViewModelProvider(this).get(cls);
    }

    /**
     * These key hooks return false by default to report the event as not consumed, and subclasses
     * override them to handle keys.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public Dialog progressDialog = null;

    public void initProgressDialog(int layoutID) {
        // Only the first call builds the dialog, so a different layoutID passed later has no
        // effect.
        if (progressDialog == null) {
            progressDialog = progressDialogLoading(getContext(), layoutID);
        }
    }

    private Dialog progressDialogLoading(Context context, int layoutID) {
        Dialog pBar = new Dialog(context, R.style.loading_progress_dialog_style);
        pBar.getWindow().setContentView(layoutID);
        // Neither a touch outside nor the back key closes it, so it must be closed in code, as
        // dismissProgressDialog does.
        pBar.setCanceledOnTouchOutside(false);
        pBar.setCancelable(false);
        pBar.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        return pBar;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            return;
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
