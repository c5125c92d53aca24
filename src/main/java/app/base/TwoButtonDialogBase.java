/*
 * Builds the logout confirmation dialog. onCreate sets the two-button layout and stores the title
 * and button views in the TwoButtonDialog fields. It then fills their texts from string resources
 * and wires the left button to CancelClickListener and the right button to LogoutClickListener.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calnolor.AIConstructionSite.R;

import app.common.util.CommonUtils;

/**
 * 双按钮对话框基类
 */
public abstract class TwoButtonDialogBase extends Dialog {

    public TwoButtonDialogBase(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        // The back key does not close the dialog, so only the two buttons can close it.
        this.setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_two_button);

        // The cast requires every concrete subclass to extend TwoButtonDialog; otherwise onCreate
        // throws ClassCastException.
        TwoButtonDialog myDialog = (TwoButtonDialog) this;

        myDialog.titleView = myDialog.findViewById(R.id.textDialogTop);
        myDialog.leftButton = myDialog.findViewById(R.id.dialog_left_btn);
        myDialog.rightButton = myDialog.findViewById(R.id.dialog_right_btn);

        myDialog.titleView.setText(CommonUtils.getResString(R.string.logout_confirm));
        myDialog.leftButton.setText(CommonUtils.getResString(R.string.cancel));
        myDialog.leftButton.setOnClickListener(new CancelClickListener(myDialog));
        myDialog.rightButton.setText(CommonUtils.getResString(R.string.mine_logout));
        myDialog.rightButton.setOnClickListener(new LogoutClickListener(myDialog));
    }
}
