/*
 * Logs at INFO level whether a PTZ command succeeded or failed; the command's result and error
 * details are not passed anywhere.
 */
package app.monitor.viewmodel;

import android.util.Log;
import app.data.request.base.RequestCallback;
import app.util.Logger;

public class PtzCommandCallback implements RequestCallback<String> {

    public PtzCommandCallback(MonitorDetailViewModel viewModel) {
    }

    @Override
    public void onSuccess(String data) {
        Logger.log("MonitorDetailFragmentViewModel", "ptz command success.", Log.INFO);
    }

    @Override
    public void onFailure(int code, String error) {
        Logger.log("MonitorDetailFragmentViewModel", "ptz command failed.", Log.INFO);
    }
}
