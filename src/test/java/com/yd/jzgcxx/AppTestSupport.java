package com.yd.jzgcxx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.account.LoginActivity;
import com.yd.jzgcxx.internet.user_interface.xCallback;
import com.yd.jzgcxx.internet.user_method.CallServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a free loopback port and points the app's hosts at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected BackendServer backend;
    /**
     * Everything printed during a test; served() and sent() search it.
     */
    private final ByteArrayOutputStream served = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startBackend() throws Exception {
        // Saved so output can still be forwarded and restored in stopBackend.
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            // Every byte goes to the real console and to the capture.
            public void write(int b) { out.write(b); served.write(b); }
        }, true));
        // Port 0 picks any free port.
        backend = BackendServer.start(0);
        // The app's requests go to the backend as an HTTP proxy, so host names need no change. An
        // empty nonProxyHosts also sends localhost through it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    @After
    public void stopBackend() throws Exception {
        // Lets ButterKnife's click debounce (static, shared by tests) re-enable clicks.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        // Restores the console so later tests do not write into this capture.
        System.setOut(out);
        // Screens of earlier tests are never destroyed: a fresh EventBus keeps them from answering this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // MyApp installs the crash handler on each test's start; one process would do it once.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Runs the main looper until the condition holds (requests finish on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 s instead of hanging the build.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs posted callbacks before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            // Gives worker threads and the server time to progress between checks.
            Thread.sleep(20);
        }
        // Fails instead of returning, so callers may assume the condition held.
        assertTrue("timed out waiting", false);
    }

    /** Runs the main looper for ms (for what must not happen). */
    protected static void pause(long ms) throws Exception {
        final long end = System.currentTimeMillis() + ms;
        // Never true early, so the looper always runs for the whole ms.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What the backend stand-in printed ("[backend] POST /Api/... {params}"): the requests the app sent. */
    protected String served() {
        return new String(served.toByteArray(), StandardCharsets.UTF_8);
    }

    protected boolean sent(String regex) {
        // (?s) lets .* cross lines of the log. regex is a pattern, so escape special characters in
        // it.
        return served().matches("(?s).*" + regex + ".*");
    }

    /** The app's start, in the catalogue of the type (null: the default). */
    static MainActivity startMain(String type) {
        Intent intent = new Intent();
        // null adds no extra at all, which is not the same as an empty type.
        if (type != null) intent.putExtra("type", type);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A request as the screens send it (CallServer), once finished: the parsed reply, or null after an error. */
    static Object post(String path, Object param, Class<?> model) throws Exception {
        final Object[] got = new Object[2];
        CallServer.Post(path, param, model, new xCallback() {
            public void onStart(String flag) { }
            public void onSuccess(String flag, Object r) { got[0] = r; }
            public void onError(String flag) { }
            public void onFinished(String flag) { got[1] = flag; }
        });
        // Waits on onFinished, not onSuccess, so a failed request returns null instead of timing
        // out.
        waitFor(() -> got[1] != null);
        return got[0];
    }

    /** From the start in the type's catalogue: the featured book of this name, then its details once shown. */
    static BookDetailsActivity details(String type, String name) throws Exception {
        RecyclerView best = (RecyclerView) startMain(type).findViewById(R.id.ft_ebookchoiceness_rv_seller);
        waitFor(() -> best.getAdapter().getItemCount() > 0);
        // Lays out every row so the wanted one exists as a child.
        layout(best);
        for (int i = 0; i < best.getChildCount(); i++)
            if (name.equals(text(best.getChildAt(i), R.id.tv_book_name))) click(best.getChildAt(i));
        BookDetailsActivity d = next(BookDetailsActivity.class);
        // Waits for the details to load, not just for the screen to exist.
        waitFor(() -> name.equals(text(d.getWindow().getDecorView(), R.id.tv_book_name)));
        return d;
    }

    /** Logs the user in on the login screen and drops the screens it starts. */
    static void login(String phone) throws Exception {
        final LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) l.findViewById(R.id.et_password)).setText("123456");
        click(l.findViewById(R.id.tv_login));
        waitFor(() -> l.isFinishing());
        while (shadowOf(l).getNextStartedActivity() != null) ;    // the queue is shared by all screens
    }

    /** The ad settings' watch-a-video-first switch ("bnmm"), which no screen writes. */
    static void videoMode() {
        // commit writes synchronously, so the next screen reads the value at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_pref_helper", 0).edit().putString("bnmm", "1").commit();
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A click, then an idle: ButterKnife's listeners take the next click only after the looper runs. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The next screen the app starts (the system's permission dialog is skipped). */
    static Intent started() throws Exception {
        final Intent[] next = {null};
        // Intents without a component, such as the permission request, are taken and skipped.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** The next screen the app starts, which must be a c, built and shown. */
    static <T extends Activity> T next(Class<T> c) throws Exception {
        Intent i = started();
        // A different screen fails here instead of being built.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Built from the started intent, so its extras reach the new screen.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lays the whole list out on a tall screen. */
    static void layout(RecyclerView rv) {
        // 20000 px tall so every row is laid out, not only those that would be visible.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    static View row(RecyclerView rv, int i) {
        layout(rv);
        // Child i equals adapter position i only because every row fits after this layout.
        return rv.getChildAt(i);
    }
}
