package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StandInServer;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server for each test and points the app's requests at it.
 */
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debouncer turns clicks back on from a posted task; a test that ended before it
        // ran would leave them off for the next one
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StandInServer.start();
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(OkGo.SERVER_PROPERTY);
        server.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves a logged-in session for a seeded user, as LoginActivity does. */
    protected void logIn(String userId) {
        String token = server.state.openSession(userId);
        app().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("APPID", "1").commit();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** The activity that the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    /** Every text shown under a view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
