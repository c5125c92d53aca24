/*
 * Click handler for the confirm button. It dismisses the dialog first and then calls its
 * onLogoutConfirmed hook, where the subclass carries out the logout.
 */
package app.base;

import android.view.View;

public class LogoutClickListener implements View.OnClickListener {

    public final TwoButtonDialog dialog;

    public LogoutClickListener(TwoButtonDialog mDialog) {
        dialog = mDialog;
    }

    @Override
    public void onClick(View v) {
        //退出登录逻辑
        dialog.dismiss();
        dialog.onLogoutConfirmed();
    }
}
