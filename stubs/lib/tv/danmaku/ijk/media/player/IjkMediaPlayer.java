/*
 * prepareAsync runs open on a background thread and posts onOpened back to the handler's looper,
 * which moves PREPARING to PREPARED or ERROR. While STARTED, the position is basePosition plus the
 * uptime elapsed since anchorTime times speed. Each pause, seek, speed change or stop fixes a new
 * basePosition or anchorTime, then reschedules or cancels the single completionTask that ends
 * playback at duration.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (native player, no registry serves it). It decodes
 * nothing: prepareAsync really opens the data source (http/https with HttpURLConnection, a file, or
 * the first datagram on a udp port) and reports prepared or an error; a file of known length gets a
 * duration of one second per BYTES_PER_SECOND bytes, an FLV stream or one without a length plays
 * as live.
 * It keeps the player state and a position clock, honours start/pause/seek/speed/stop/release and
 * calls the listeners on the thread that built it, as ijkplayer does.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** Bytes of a source with a known length that count as one second of playback. */
    public static final long BYTES_PER_SECOND = 1;
    public static final int OPEN_TIMEOUT_MS = 10000;

    public static final int STATE_IDLE = 0, STATE_INITIALIZED = 1, STATE_PREPARING = 2, STATE_PREPARED = 3,
            STATE_STARTED = 4, STATE_PAUSED = 5, STATE_COMPLETED = 6, STATE_STOPPED = 7, STATE_ERROR = 8,
            STATE_END = 9;

    public final Map<String, Long> options = new HashMap<>();
    public final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    public String dataSource;
    public SurfaceHolder display;
    public boolean logEnabled;
    public int state = STATE_IDLE;
    /** Milliseconds; 0 for a live stream. */
    public long duration;
    public float speed = 1.0f;
    public long basePosition;
    public long anchorTime;
    public boolean startRequested;
    public boolean renderingStarted;
    public Runnable completionTask;

    public OnPreparedListener onPreparedListener;
    public OnBufferingUpdateListener onBufferingUpdateListener;
    public OnCompletionListener onCompletionListener;
    public OnErrorListener onErrorListener;
    public OnInfoListener onInfoListener;

    /**
     * Options only land in this map, and the only one ever read back is the player-category
     * start-on-prepared entry, unlike ijkplayer, which hands its options to the native player.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The holder is only kept and nothing is drawn on it, whereas ijkplayer renders the video onto
     * that surface.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setDataSource(String path) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        dataSource = path;
        state = STATE_INITIALIZED;
    }

    public void prepareAsync() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long length;
                IOException failure = null;
                try {
                    length = open(source);
                } catch (IOException e) {
                    failure = e;
                    length = -1;
                }
                final long openedLength = length;
                final IOException error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onOpened(openedLength, error);
                    }
                });
            }
        }, "ijk-open").start();
    }

    /** Opens the source; returns its length in bytes, or -1 when it has none (a live stream). */
    public long open(String source) throws IOException {
        if (logEnabled) {
            Log.d(TAG, "open " + source);
        }
        String scheme = source.contains("://") ? source.substring(0, source.indexOf("://")).toLowerCase() : "file";
        if (scheme.equals("http") || scheme.equals("https")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(OPEN_TIMEOUT_MS);
            connection.setReadTimeout(OPEN_TIMEOUT_MS);
            try {
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + source);
                }
                String type = connection.getContentType();
                return type != null && type.contains("flv") ? -1 : connection.getContentLength();
            } finally {
                connection.disconnect();
            }
        }
        if (scheme.equals("udp")) {
            URI uri = URI.create(source);
            DatagramSocket socket = new DatagramSocket(uri.getPort());
            try {
                socket.setSoTimeout(OPEN_TIMEOUT_MS);
                socket.receive(new DatagramPacket(new byte[2048], 2048));
                return -1;
            } finally {
                socket.close();
            }
        }
        File file = new File(scheme.equals("file") ? source.replaceFirst("^file://", "") : source);
        if (!file.isFile()) {
            throw new IOException("no such source " + source);
        }
        return file.length();
    }

    public void onOpened(long length, IOException error) {
        if (state != STATE_PREPARING) {
            return;
        }
        if (error != null) {
            Log.w(TAG, "open failed: " + error.getMessage());
            state = STATE_ERROR;
            boolean handled = onErrorListener != null
                    && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            if (!handled && onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
            return;
        }
        duration = length > 0 ? length * 1000 / BYTES_PER_SECOND : 0;
        basePosition = 0;
        state = STATE_PREPARED;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        // Buffering is reported once as 100 percent right after prepare, whereas ijkplayer reports
        // progress as data arrives.
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
        Long startOnPrepared = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
        if (state == STATE_PREPARED && (startRequested || startOnPrepared == null || startOnPrepared != 0)) {
            start();
        }
    }

    public void start() {
        if (state == STATE_PREPARING || state == STATE_INITIALIZED) {
            startRequested = true;
            return;
        }
        if (state != STATE_PREPARED && state != STATE_PAUSED && state != STATE_COMPLETED) {
            return;
        }
        if (state == STATE_COMPLETED) {
            basePosition = 0;
        }
        anchorTime = SystemClock.uptimeMillis();
        state = STATE_STARTED;
        scheduleCompletion();
        // Rendering start is posted on the first start without any frame being decoded, whereas
        // ijkplayer sends it when the first video frame is shown.
        if (!renderingStarted) {
            renderingStarted = true;
            info(MEDIA_INFO_VIDEO_RENDERING_START);
        }
    }

    public void pause() {
        if (state != STATE_STARTED) {
            return;
        }
        basePosition = getCurrentPosition();
        state = STATE_PAUSED;
        cancelCompletion();
    }

    public void seekTo(long msec) {
        if (state != STATE_PREPARED && state != STATE_STARTED && state != STATE_PAUSED && state != STATE_COMPLETED) {
            return;
        }
        long target = Math.max(0, msec);
        basePosition = duration > 0 ? Math.min(target, duration) : target;
        anchorTime = SystemClock.uptimeMillis();
        if (state == STATE_COMPLETED) {
            state = STATE_PAUSED;
        }
        if (state == STATE_STARTED) {
            scheduleCompletion();
        }
        if (state == STATE_STARTED || state == STATE_PAUSED) {
            // the new position is buffered, from the opened source, before playing on
            info(MEDIA_INFO_BUFFERING_START);
            info(MEDIA_INFO_BUFFERING_END);
        }
    }

    public void info(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_END && onInfoListener != null) {
                    onInfoListener.onInfo(IjkMediaPlayer.this, what, 0);
                }
            }
        });
    }

    public void setSpeed(float newSpeed) {
        if (newSpeed <= 0) {
            return;
        }
        if (state == STATE_STARTED) {
            basePosition = getCurrentPosition();
            anchorTime = SystemClock.uptimeMillis();
        }
        speed = newSpeed;
        if (state == STATE_STARTED) {
            scheduleCompletion();
        }
    }

    public void stop() {
        if (state == STATE_IDLE || state == STATE_END || state == STATE_ERROR) {
            return;
        }
        if (state == STATE_STARTED) {
            basePosition = getCurrentPosition();
        }
        state = STATE_STOPPED;
        cancelCompletion();
    }

    public void release() {
        state = STATE_END;
        cancelCompletion();
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onBufferingUpdateListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        display = null;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (state != STATE_STARTED) {
            return basePosition;
        }
        long position = basePosition + (long) ((SystemClock.uptimeMillis() - anchorTime) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public void scheduleCompletion() {
        cancelCompletion();
        if (duration <= 0) {
            return;
        }
        completionTask = new Runnable() {
            @Override
            public void run() {
                completionTask = null;
                basePosition = duration;
                state = STATE_COMPLETED;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(IjkMediaPlayer.this);
                }
            }
        };
        handler.postDelayed(completionTask, (long) Math.max(0, (duration - basePosition) / speed));
    }

    public void cancelCompletion() {
        if (completionTask != null) {
            handler.removeCallbacks(completionTask);
            completionTask = null;
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
