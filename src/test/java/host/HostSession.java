/*
 * Runs the app in one Robolectric process as a phone driven by a script. run installs the phone
 * and camera stubs, grants permissions and opens the launcher activity, then reads one command per
 * line, passes it to execute and settles the looper after each. A list of Screen objects is the
 * back stack. open and hostFragment push onto it, follow turns the activities the app started or
 * finished into opens and closes, and close brings back the screen below with its result. settle
 * is the pump everything depends on, and find, roots and visibleViews search dialogs, then a
 * popup, then the activity, so commands reach the topmost window.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.PermissionUtil;
import scanner.CameraFeed;
import stubs.server.Phone;
import stubs.server.ShadowPageWebView;
import stubs.server.StandInServer;

/**
 * The app on its host: starts the stand-in server, starts the app the way the launcher does (application,
 * then the launcher activity), follows every activity start and finish with a back stack, and runs the
 * user's commands: show, tap, type, swipe, back, wait, screenshot, host, start, key, hold, scan. Like a phone
 * it has a microphone, gallery, camera (Phone, CameraFeed), creates the surfaces of shown SurfaceViews and
 * draws the window each frame. Run by AppHost (not a test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostSession {

    /**
     * AppHost copies its first argument into this property, and run reads it as the script path.
     */
    public static final String SCRIPT_KEY = "host.script";

    /** One open screen: its controller and the request code it was started with (-1: none). */
    static class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * -1 means the screen was not started for a result, so close delivers nothing to the
         * screen below.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        boolean paused;
        boolean stopped;

        Activity activity() {
            return controller.get();
        }

        void pause() {
            if (!paused) {
                controller.pause();
                paused = true;
            }
        }

        void stop() {
            // Stopping always pauses first, so the controller sees pause before stop, even when
            // stop is the only call.
            pause();
            if (!stopped) {
                controller.stop();
                stopped = true;
            }
        }
    }

    /**
     * The last element is the top screen. The order matches the order in which screens were
     * opened.
     */
    final List<Screen> stack = new ArrayList<>();
    /**
     * settle prints a toast only when the shown count has grown past this number. If several
     * toasts appeared in one pass, only the latest text is printed.
     */
    int toastsSeen;
    Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        // This runs once before the session's only test, and the printed line shows where the
        // server listens.
        System.out.println("stand-in server at " + StandInServer.start());
    }

    @Test
    public void run() throws Exception {
        if (System.getProperty("host.log") != null) {
            // The framework and app logs go to standard output only when host.log is set.
            ShadowLog.stream = System.out;
        }
        app = RuntimeEnvironment.getApplication();
        Phone.install(app);
        CameraFeed.install();
        // the user has allowed the microphone and storage (the system's permission dialog is not part of the host)
        shadowOf(app).grantPermissions(PermissionUtil.PERMISSIONS);
        System.out.println("application " + app.getClass().getName() + " created");
        // The app is started the way the launcher starts it: the package's launch intent, with no
        // request code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, -1);
        settle();
        String script = System.getProperty(SCRIPT_KEY);
        // With no script property, or an empty one, commands come from standard input.
        BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and not echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            // Any error, including a malformed argument, is printed and the loop goes on, so one
            // bad line does not end the session.
            try {
                execute(line);
                settle();
            } catch (Throwable e) {
                System.out.println("error: " + e);
                e.printStackTrace(System.out);
            }
        }
        System.out.flush();
    }

    void execute(String line) throws Exception {
        // The line is split into the command word and the rest. A command with no argument gets
        // "".
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "show":
                show();
                break;
            case "tap":
                click(find(arg, false));
                break;
            case "type": {
                // type takes an id name and then the text. The field is looked up by id only, and
                // missing text clears it.
                String[] a = arg.split("\\s+", 2);
                TextView field = textField(find(a[0], true));
                field.requestFocus();
                field.setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "swipe": {
                String[] a = arg.split("\\s+", 2);
                // swipe with no direction swipes down.
                swipe(find(a[0], false), a.length > 1 ? a[1] : "down");
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                waitFor(Long.parseLong(arg));
                break;
            case "screenshot":
                screenshot(arg);
                break;
            case "host":
                hostFragment(arg);
                break;
            case "key": {
                // a key pressed and released on the top screen: key DPAD_UP, key ENTER, key BACK ...
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                Activity activity = top().activity();
                // Only the down event's result counts as handled. The up event is sent so the
                // activity sees a whole key press.
                boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                // a D-pad key nothing took moves the focus, as the phone's window does
                int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT
                        ? View.FOCUS_RIGHT : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
                View focused = activity.getCurrentFocus();
                // Focus moves only when the down event went unhandled, the key is a D-pad
                // direction and some view has focus.
                View next = handled || direction == 0 || focused == null ? null : focused.focusSearch(direction);
                if (next != null) {
                    next.requestFocus(direction);
                }
                break;
            }
            case "hold": {
                // press a view, keep the finger on it for <ms>, release (push-to-talk)
                String[] a = arg.split("\\s+", 2);
                View view = find(a[0], false);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // Both touches land on the centre of the view, in window coordinates, and are sent
                // to its root.
                float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
                long down = android.os.SystemClock.uptimeMillis();
                touch(view.getRootView(), down, 0, android.view.MotionEvent.ACTION_DOWN, x, y);
                // waitFor moves both the looper clock and real time, so the app sees a press that
                // lasts. The duration argument is required.
                waitFor(Long.parseLong(a[1]));
                // Both events share the same down time, so they form one gesture.
                touch(view.getRootView(), down, android.os.SystemClock.uptimeMillis() - down, android.view.MotionEvent.ACTION_UP, x, y);
                break;
            }
            case "scan":
                // the camera sees a QR code holding the text (no text: a frame without a code)
                if (!CameraFeed.feed(top().activity(), CameraFeed.frame(arg.isEmpty() ? null : arg))) {
                    System.out.println("no camera is asking for a frame");
                }
                break;
            case "start": {
                // an activity nothing in the app starts, with string extras: start <class> key=value ...
                String[] a = arg.split("\\s+");
                Intent intent = new Intent().setClassName(app, a[0]);
                for (int i = 1; i < a.length; i++) {
                    intent.putExtra(a[i].substring(0, a[i].indexOf('=')), a[i].substring(a[i].indexOf('=') + 1));
                }
                open(intent, -1);
                break;
            }
            default:
                System.out.println("unknown command; use show, tap, type, swipe, back, wait, screenshot, host, start, key, hold, scan, quit");
        }
    }

    // ---- the back stack ----

    Screen top() {
        // null when no screen is open. Callers such as settle and show check for this.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Runs what is due on the main looper and follows the starts and finishes it caused, until nothing changes. */
    void settle() {
        // At most 50 rounds are run, and they stop once a round neither opened nor closed a screen
        // nor created a surface. A new activity with a video view takes three rounds: it is
        // opened, its surface is created, and the third round finds nothing new.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!follow() && !createSurfaces()) {
                break;
            }
        }
        // The top window is drawn only once it has been laid out with a width above 0.
        View decor = top() == null ? null : top().activity().getWindow().getDecorView();
        if (decor != null && decor.getWidth() > 0) {
            // a phone draws the window each frame, which also moves scrollers (pager swipes, flings)
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                // The canvas is reused and rebuilt only when the window size changes.
                frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
            }
            decor.draw(frame);
            // A second idle runs whatever the draw posted, for example the next scroller step.
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            // A toast with a custom view has no text of its own, so the texts of its view tree are
            // joined.
            System.out.println("toast: " + (text != null ? text : viewText(ShadowToast.getLatestToast().getView())));
        }
    }

    /** The canvas the window's frames are drawn on. */
    Canvas frame;

    /** Surface callbacks already told their surface exists. */
    final java.util.Set<SurfaceHolder.Callback> surfacesUp = Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * Robolectric never creates a surface: the callbacks of each shown SurfaceView of the top screen get
     * surfaceCreated and surfaceChanged once, as from a phone's window. True if any was called.
     */
    boolean createSurfaces() {
        boolean created = false;
        List<View> views = new ArrayList<>();
        if (top() != null) {
            collect(top().activity().getWindow().getDecorView(), views);
        }
        for (View v : views) {
            if (v instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
                // The callbacks are copied first, so a callback that adds or removes callbacks
                // during the call does not disturb the loop.
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    if (surfacesUp.add(callback)) {
                        callback.surfaceCreated(holder);
                        // The surface reports the view's current size in RGBA_8888.
                        callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                        created = true;
                    }
                }
            }
        }
        return created;
    }

    /** Opens the activities started since the last call and closes the finished ones; true if anything changed. */
    boolean follow() {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        // Every start the app has recorded since the last call is taken from the shadow
        // application.
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        // The shadow's remaining record of starts is cleared, so the next call sees only new ones.
        shadowOf(app).clearNextStartedActivities();
        // The taken intents are reversed and opened in that order, so the last one opened becomes
        // the top.
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            open(s.intent, s.requestCode);
            changed = true;
        }
        // The loop walks from the top down, so removing index i does not shift the indices still
        // to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity().isFinishing()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    void open(Intent intent, int requestCode) {
        // Resolution is needed for implicit intents that name no component.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : info != null && info.activityInfo != null ? info.activityInfo.name : null;
        Class<? extends Activity> cls;
        try {
            // The class is loaded without being initialised. A class missing from the build fails
            // here, and so does an intent nothing resolves, which leaves name null. Either one is
            // printed and skipped.
            cls = Class.forName(name, false, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (Exception | LinkageError e) {
            System.out.println("started intent (no screen in the build): " + intent + " extras=" + intent.getExtras());
            return;
        }
        int flags = intent.getFlags();
        // CLEAR_TASK destroys every open screen before the new one opens.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    while (stack.size() > i) {
                        Screen above = stack.remove(stack.size() - 1);
                        destroy(above);
                        System.out.println("closed " + above.activity().getClass().getName());
                    }
                    break;
                }
            }
        }
        // As on a phone, the screen below is paused before the new one is set up and stopped only
        // after it is visible.
        Screen below = top();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(controller, requestCode));
        controller.setup();
        if (below != null) {
            below.stop();
        }
        System.out.println("opened " + cls.getName());
    }

    /** Closes screen i; when it was on top, the one below comes back and gets its result. */
    void close(int i) {
        Screen screen = stack.remove(i);
        // This is computed after the removal, so i equal to the new size means the removed screen
        // was the last one.
        boolean wasTop = i == stack.size();
        destroy(screen);
        System.out.println("closed " + screen.activity().getClass().getName());
        Screen top = top();
        if (wasTop && top != null) {
            if (top.stopped) {
                // restart is needed only when the screen below had been stopped. Hosted and opened
                // screens always stop the one below them.
                top.controller.restart();
            }
            // A result goes back only to a screen that was started for one. The result code and
            // intent come from the closed activity's shadow.
            if (screen.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(screen.activity());
                shadowOf(top.activity()).receiveResult(screen.activity().getIntent(), shadow.getResultCode(),
                        shadow.getResultIntent());
            }
            top.controller.resume();
            // The flags are cleared so a later open can pause and stop this screen again.
            top.paused = top.stopped = false;
        } else if (top == null) {
            System.out.println("no screen left");
        }
    }

    void destroy(Screen screen) {
        // Errors from the app's own teardown are printed and not thrown, so the stack stays
        // consistent with what was removed.
        try {
            screen.stop();
            screen.controller.destroy();
        } catch (RuntimeException e) {
            System.out.println("error while closing: " + e);
        }
    }

    void back() {
        // Only the topmost showing dialog gets back. The loop returns after the first one, and the
        // activity gets back only when no dialog shows.
        for (Dialog dialog : showingDialogs()) {
            dialog.onBackPressed();
            return;
        }
        if (top() != null) {
            top().activity().onBackPressed();
        }
    }

    void waitFor(long ms) throws InterruptedException {
        // Time moves in steps of at most 50 ms, and each step advances the looper clock, sleeps as
        // long and settles. For example, 120 runs as 50, 50 and 20.
        for (long left = ms; left > 0; left -= 50) {
            long step = Math.min(50, left);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            Thread.sleep(step);
            settle();
        }
    }

    /** An activity that holds just the given fragment (for fragments nothing else hosts). */
    void hostFragment(String className) throws Exception {
        // The fragment class needs a public no-argument constructor.
        Fragment fragment = (Fragment) Class.forName(className, true, getClass().getClassLoader()).newInstance();
        Screen below = top();
        if (below != null) {
            below.pause();
        }
        // The activity is only created here. The fragment is added with commitNow before start, so
        // it is attached when the activity starts and resumes.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        FrameLayout box = new FrameLayout(activity);
        box.setId(View.generateViewId());
        activity.setContentView(box);
        // The user-visible hint is set to true before the fragment is added.
        fragment.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        stack.add(new Screen(controller, -1));
        controller.start().postCreate(null).resume().visible();
        if (below != null) {
            below.stop();
        }
        System.out.println("hosted " + className);
    }

    // ---- views ----

    /** Showing dialogs of the top screen (or of no screen), the top one first. */
    List<Dialog> showingDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Shown dialogs are walked backwards, so the latest comes first. Dialogs with no owner
        // activity are included, and so is every showing dialog when no screen is open.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = shown.get(i).getOwnerActivity();
            if (shown.get(i).isShowing() && (owner == null || top() == null || owner == top().activity())) {
                dialogs.add(shown.get(i));
            }
        }
        return dialogs;
    }

    /** The popup window showing over the top screen, or null. */
    PopupWindow showingPopup() {
        // Only the latest popup is considered. It counts only if its content view belongs to the
        // top activity.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && top() != null && popup.getContentView().getContext() == top().activity() ? popup : null;
    }

    /** Window roots, the top one first: showing dialogs and popup, then the current activity. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : showingDialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (showingPopup() != null) {
            roots.add(showingPopup().getContentView().getRootView());
        }
        if (top() != null) {
            roots.add(top().activity().getWindow().getDecorView());
        }
        return roots;
    }

    String idName(View view) {
        // Ids with a zero top byte, such as those from View.generateViewId used by hostFragment,
        // have no resource name. These, and framework ids, give null.
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return null;
        }
        try {
            Resources res = view.getResources();
            return "android".equals(res.getResourcePackageName(view.getId())) ? null : res.getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    String text(View view) {
        if (view instanceof WebView) {
            Object shadow = Shadow.extract(view);
            // A web view shows its url and up to 200 characters of page text from
            // ShadowPageWebView, followed by "..." when the text is cut.
            String page = shadow instanceof ShadowPageWebView ? ((ShadowPageWebView) shadow).pageText : null;
            String url = ((WebView) view).getUrl();
            return (url == null ? "" : url) + (page == null ? "" : " | " + (page.length() > 200 ? page.substring(0, 200) + "..." : page));
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString().trim();
        }
        // Views that are not text views are identified by their content description, or by "".
        return view.getContentDescription() == null ? "" : view.getContentDescription().toString();
    }

    /** The texts in a view that is not on screen (a toast's own view). */
    String viewText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // Child texts are joined with no separator.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(viewText(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The view when it is a text view, else the first text view inside it (an input row made of several views). */
    TextView textField(View view) {
        // An EditText anywhere inside wins, then the first TextView. Failing both, the view itself
        // is cast, which throws if it is not a TextView.
        List<View> views = new ArrayList<>();
        collect(view, views);
        for (View v : views) {
            if (v instanceof android.widget.EditText) {
                return (TextView) v;
            }
        }
        for (View v : views) {
            if (v instanceof TextView) {
                return (TextView) v;
            }
        }
        return (TextView) view;
    }

    void collect(View view, List<View> out) {
        // A view that is not shown is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Views in drawing range on screen (an off-screen pager page is left out). */
    List<View> visibleViews(View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<View> visible = new ArrayList<>();
        android.graphics.Rect rect = new android.graphics.Rect();
        for (View v : all) {
            // Views of zero size are kept. Any other view needs a non-empty global visible
            // rectangle, which leaves out views scrolled or paged off the screen.
            if (v.getWidth() == 0 && v.getHeight() == 0 || v.getGlobalVisibleRect(rect)) {
                visible.add(v);
            }
        }
        return visible;
    }

    void show() {
        Screen top = top();
        System.out.println("activity: " + (top == null ? "none" : top.activity().getClass().getName()));
        for (Dialog dialog : showingDialogs()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView());
        }
        if (showingPopup() != null) {
            System.out.println("popup: " + showingPopup().getClass().getName());
            print(showingPopup().getContentView().getRootView());
        }
        if (top != null) {
            print(top.activity().getWindow().getDecorView());
        }
    }

    void print(View root) {
        for (View v : visibleViews(root)) {
            String id = idName(v);
            String text = text(v);
            // Views with neither an id name nor text are left out of the listing.
            if (id == null && text.isEmpty()) {
                continue;
            }
            StringBuilder line = new StringBuilder("  ").append(v.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                line.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            // The hint is printed only when the field's text is empty.
            if (v instanceof TextView && ((TextView) v).getHint() != null && text.isEmpty()) {
                line.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            }
            if (v.isSelected()) {
                line.append(" [selected]");
            }
            if (v instanceof Checkable && ((Checkable) v).isChecked()) {
                line.append(" [checked]");
            }
            if (!v.isEnabled()) {
                line.append(" [disabled]");
            }
            System.out.println(line);
        }
    }

    /** The first shown view whose id name or text is key, top window first; visible ones are preferred. */
    View find(String key, boolean byIdOnly) {
        // There are two passes, each over every window root: first only visible views, then every
        // shown one. An on-screen match in a lower window therefore wins over an off-screen one in
        // the top window.
        for (boolean onScreen : new boolean[] {true, false}) {
            for (View root : roots()) {
                List<View> views = new ArrayList<>();
                if (onScreen) {
                    views = visibleViews(root);
                } else {
                    collect(root, views);
                }
                for (View v : views) {
                    // A text match is tried only when not limited to ids and when the key is not
                    // empty, since an empty key would match every view without text.
                    if (key.equals(idName(v)) || !byIdOnly && !key.isEmpty() && key.equals(text(v))) {
                        return v;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no view shown with id or text: " + key);
    }

    /** Clicks the view, or its nearest clickable parent, or the list item it sits in. */
    void click(View view) {
        View child = view;
        // The walk goes up through the parents. child is always the direct child of the current
        // ancestor, so a list gets the row that holds the view.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // The AdapterView check comes before the clickable check, but it is never applied to
            // the view itself. A clickable button inside a row gets performClick, while a plain
            // label inside a row without its own click handling gives an item click on the row.
            if (v instanceof AdapterView && v != view) {
                AdapterView<?> list = (AdapterView<?>) v;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            child = v;
        }
        // When nothing above the view is clickable and no list holds it, the view is clicked
        // anyway.
        view.performClick();
    }

    /** A finger drag from the view's centre: down or up by a third of the screen, left or right by half. */
    void swipe(View view, String direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // The display is 360 by 640 dp at xhdpi, which is 720 by 1280 px. A left swipe moves -360
        // px across, and a down swipe moves about 427 px down. Any other word moves nowhere.
        float dx = direction.equals("left") ? -metrics.widthPixels / 2f : direction.equals("right") ? metrics.widthPixels / 2f : 0;
        float dy = direction.equals("down") ? metrics.heightPixels / 3f : direction.equals("up") ? -metrics.heightPixels / 3f : 0;
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        touch(root, down, 0, android.view.MotionEvent.ACTION_DOWN, x, y);
        // Ten moves come 16 ms apart, and the release comes at 176 ms, one step after the last
        // move.
        for (int i = 1; i <= 10; i++) {
            touch(root, down, i * 16, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(root, down, 176, android.view.MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    void touch(View root, long downTime, long offset, int action, float x, float y) {
        // The event has no meta state and is recycled right after dispatch.
        android.view.MotionEvent event = android.view.MotionEvent.obtain(downTime, downTime + offset, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    void screenshot(String file) throws Exception {
        View decor = top().activity().getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // A window that has not been laid out is measured and laid out to the display size first,
        // so the bitmap is never 0 by 0.
        if (width == 0 || height == 0) {
            width = app.getResources().getDisplayMetrics().widthPixels;
            height = app.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The window is drawn over a white background.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<Dialog> dialogs = showingDialogs();
        // The list is reversed, so the lowest dialog is drawn first and the topmost last. Each is
        // drawn centred over a translucent black layer, as a dimmed dialog.
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((width - d.getWidth()) / 2f, (height - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The image is written as PNG with quality 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + width + "x" + height + ")");
    }
}
