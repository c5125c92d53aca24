/*
 * Click handler for the dialog's cancel button, which only dismisses the TwoButtonDialog it was
 * built with.
 */
package app.base;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final TwoButtonDialog dialog;

    public CancelClickListener(TwoButtonDialog mDialog) {
        dialog = mDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
