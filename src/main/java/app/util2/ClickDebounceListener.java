/*
 * Wraps a click listener so each click runs the delegate, makes the clicked view unclickable, then
 * after delayMs makes target clickable again through the view's message queue.
 */
package app.util2;

import android.view.View;

public class ClickDebounceListener implements View.OnClickListener {

    public final View.OnClickListener delegate;
    public final View target;
    public final long delayMs;

    public ClickDebounceListener(View.OnClickListener delegate, View target, long delayMs) {
        this.delegate = delegate;
        this.target = target;
        this.delayMs = delayMs;
    }

    @Override
    public void onClick(final View v) {
        delegate.onClick(v);
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                target.setClickable(true);
            }
        }, delayMs);
    }
}
