package dfit.rs.varvadhuparichaysamelan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the stub backend, the launcher start, waiting, typing and taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class Flow {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    /** Lets the background tasks a test started end and deliver inside that test. */
    @After
    public void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The next activity intent the app starts. */
    static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates the next screen the app starts, which must be a cls. */
    static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        Intent i = started();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Login, started the way Android starts the app: from its launcher intent. */
    static Login launch() {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Login.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, i).setup().get();
    }

    /** Logs in on a Login screen and creates the screen that opens. */
    static <T extends Activity> T login(Login login, String unm, String pwd, Class<T> lands) throws InterruptedException {
        type(login, R.id.edtunm, unm);
        type(login, R.id.edtpass, pwd);
        click(login, R.id.btnlogin);
        return open(lands);
    }

    static MainActivity home(String unm, String pwd) throws InterruptedException {
        return login(launch(), unm, pwd, MainActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static SharedPreferences vv() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("vv", 0);
    }
}
