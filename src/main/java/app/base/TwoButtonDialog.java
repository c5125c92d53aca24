package app.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 双按钮对话框基类
 */
public abstract class TwoButtonDialog extends TwoButtonDialogBase {

    //标题
    public TextView titleView;
    //底部按钮
    public TextView leftButton;
    /**
     * All three views stay null until onCreate runs, when TwoButtonDialogBase fills them from
     * dialog_two_button.
     */
    public TextView rightButton;

    public TwoButtonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Called after the right button dismissed the dialog; the owning screen logs the user out here.
    public abstract void onLogoutConfirmed();
}
