package com.veltazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.veltazo.app.application.MyApp;
import com.veltazo.app.main.SharedConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

/** Starts the backend stand-in (which points the proxy settings at it), waits for its answers, and the tests' shared steps. */
public class Stand {

    public static void start() {
        Backend.start();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent nextStarted(Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in as the mobile with the city chosen. */
    public static void as(String mobile, String city) {
        MyApp.getInstance().setUserName(mobile);
        new SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("CityName", city).commit();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Starts the activity the intent names. */
    public static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Makes the stand-in fail the module/method call (HTTP 500), as a lost network would; run the returned step to put it back. */
    public static Runnable down(String moduleMethod) {
        Function<Map<String, String>, Map<String, Object>> real = Backend.methods.put(moduleMethod, form -> {
            throw new IllegalStateException("down");
        });
        return () -> Backend.methods.put(moduleMethod, real);
    }
}
