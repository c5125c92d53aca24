/*
 * Request callback for logout that only logs the outcome. It keeps no reference to the view model
 * it receives and notifies nothing.
 */
package home.viewmodel;

import android.util.Log;

import app.util.Logger;
import app.data.request.base.RequestCallback;

public class LogoutListener implements RequestCallback {
    public LogoutListener(MineViewModel model) {

    }
    @Override
    public void onSuccess(Object response) {
        // The cast throws if the response is not a String.
        String resp = (String) response;
        Logger.log("MineFragmentViewModel", "logout success", Log.INFO);
    }
    @Override
    public void onFailure(int code, String msg) {
        Logger.log("MineFragmentViewModel", "logout failed", Log.INFO);
    }
}
