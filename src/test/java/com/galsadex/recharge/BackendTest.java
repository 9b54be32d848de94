package com.galsadex.recharge;

import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;

import backend.Backend;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: one stand-in backend (stubs/backend) for the JVM, reseeded
 * before each test, the JVM's HTTP proxy pointed at it, and the app's stored state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /**
     * Static, so every test in the JVM shares one backend. It is started once, under the class
     * lock in freshStart.
     */
    protected static Backend backend;

    /** The longest the main looper ran in one go in settle() since slowBackend(). */
    protected long longestStall;

    @Before
    public void freshStart() {
        synchronized (BackendTest.class) {
            if (backend == null) backend = Backend.start();
        }
        // Reset and proxy setup happen before every test, so no seeded data or proxy change
        // carries over from an earlier one.
        backend.reset();
        backend.useAsProxy();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // The app reads these statics directly, so they are reset along with the preferences.
        // loggedIn overwrites them for a logged-in account.
        AppUtils.RECHARGE_REQUEST_MOBILENO = "9000000000";
        AppUtils.RECHARGE_REQUEST_PIN = "";
        AppUtils.allbanklist.clear();
        // Static state of the home screen is dropped so no earlier test's instance stays
        // referenced.
        HomeScreenActivityDMR.conthome = null;
    }

    /** The state LoginActivity leaves after logging in to server 2 as this seeded account. */
    protected static void loggedIn(String mob) {
        Backend.Account a = backend.account(mob);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", mob).putString("pin", a.pin).putString("ut_type", a.type)
                .putString("un_name", a.name).putString("ub_balance", Backend.money(a.balance))
                .putInt("server_pref", 2).commit();
        AppUtils.RECHARGE_REQUEST_MOBILENO = mob;
        AppUtils.RECHARGE_REQUEST_PIN = a.pin;
    }

    /** From now on every reply comes 2 s late; a screen that waits for one on the UI thread stalls that long. */
    protected void slowBackend() {
        // A 2000 ms delay against the 1000 ms limit in assertUiNeverWaited means a single reply
        // awaited on the UI thread is enough to fail.
        backend.delay = 2000;
        longestStall = 0;
    }

    /** The UI thread did not wait for the slow backend's replies. */
    protected void assertUiNeverWaited() {
        if (longestStall >= 1000) throw new AssertionError("the UI thread waited " + longestStall + " ms for a reply");
    }

    /**
     * Runs the main looper until the app is quiet: no AsyncTask running or queued, none of the
     * app's own threads alive (its "short delay" threads post to Handlers), nothing due on the main looper.
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Three quiet passes in a row are required, because a thread may post to the main looper
        // just after one pass finds nothing.
        while (quiet < 3) {
            long start = System.currentTimeMillis();
            try {
                Robolectric.flushBackgroundThreadScheduler();
            } catch (RuntimeException ignored) {
                // not available in this looper mode
            }
            ShadowLooper.idleMainLooper();
            // Measures one flush-and-idle pass. A pass that sits on a 2 s reply on the main thread
            // shows up here.
            longestStall = Math.max(longestStall, System.currentTimeMillis() - start);
            quiet = busy() ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) throw new AssertionError("the app is still busy after 20 s");
            sleep(10);
        }
    }

    private static boolean busy() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) return true;
        if (!shadowOf(Looper.getMainLooper()).isIdle()) return true;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The class-name test catches anonymous Thread subclasses declared in the app, such as
            // the request thread in ReportActivityDMR. A plain Thread running an app Runnable
            // would not count as busy.
            if (t.isAlive() && t.getClass().getName().startsWith("com.galsadex.")) return true;
        }
        return false;
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
