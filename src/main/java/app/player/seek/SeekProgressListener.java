/*
 * Feeds seek bar events to a SeekProgressView. While dragging, it marks the view as seeking and
 * passes on each progress value the user makes. On release, it turns the progress into
 * milliseconds for the view's listener.
 */
package app.player.seek;

import android.widget.SeekBar;

import com.calnolor.wheatapp.player.impl.view.common.widget.SeekProgressView;

/**
 * Turns drags on the seek bar (0..1000 of the duration) into the panel's seek callbacks.
 */
public class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekProgressView view;

    public SeekProgressListener(SeekProgressView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code, not by the user, are ignored, so only drags are
        // dispatched.
        if (!fromUser) {
            return;
        }
        SeekProgressView.dispatchProgressByPercent(view, progress);
        if (view.progressChangeListener != null) {
            view.progressChangeListener.progressChanging();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cleared again on release, so the flag is true only while a finger holds the bar.
        view.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        view.seeking = false;
        // Example: progress 250 with a duration of 120000 gives 0.25 × 120000 = 30000 ms. Dividing
        // by 1000.0 keeps the division in floating point so it does not truncate to 0.
        int position = (int) ((seekBar.getProgress() / 1000.0d) * view.duration);
        if (view.progressChangeListener != null) {
            view.progressChangeListener.endChange(position);
        }
    }
}
