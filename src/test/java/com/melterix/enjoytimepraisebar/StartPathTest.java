/*
 * Drives the first screens against the test server. The splash screen's version check and
 * countdown choose between login, main and the service-interrupted screen, and login stores the
 * session in preferences. Each test builds activities under Robolectric, lets the looper and
 * network run until a started intent or a shown text appears, and then checks both the UI and
 * server.state (sessions, maintenance).
 */
package com.melterix.enjoytimepraisebar;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.activity.InterruptActivity;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1–A3: the splash screen, the service-interrupted screen and logging in. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends AppTestBase {

    /** Lets the splash screen's version check answer and its countdown run out; returns what it opened. */
    private Intent runSplash() throws Exception {
        // setup runs create, start and resume, so the version request goes out here. The condition
        // advances looper time by 200 ms per call, which fires the countdown's delayed messages.
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity then takes
        // it for the caller.
        final ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(splash.get()).peekNextStartedActivity() != null;
        });
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginWithoutSavedSession() throws Exception {
        Intent next = runSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The version check stores the download URL under the key spelled as it is in preferences.
        assertEquals("http://download.example/app/latest.apk", prefs().getString("ViersionURL", null));
    }

    @Test
    public void splashOpensMainWithSavedSession() throws Exception {
        // A saved session for user 1 makes the splash skip login.
        logIn("1");
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void mainKeepsOneSetOfTabsWhenRecreated() throws Exception {
        logIn("1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity. A child count of 1 shows that the restored
        // tab is not added a second time.
        main.recreate();
        assertEquals(1, ((android.view.ViewGroup) main.get().findViewById(R.id.fl_main_content)).getChildCount());
    }

    @Test
    public void serviceInterruptOpensInterruptScreenWhichReturnsWhenServiceIsBack() throws Exception {
        // Any maintenance value makes the service report itself down, and the same text travels on
        // as the sysMsg extra.
        server.state.maintenance = "2026-12-18 08:00";
        Intent next = runSplash();
        assertEquals(InterruptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-18 08:00", next.getStringExtra("sysMsg"));

        final InterruptActivity interrupt = Robolectric.buildActivity(InterruptActivity.class, next).setup().get();
        // The screen puts sysMsg inside its expected-recovery sentence.
        assertEquals("预计2026-12-18 08:00可以恢复", ((TextView) interrupt.findViewById(R.id.tv_time)).getText().toString());
        // one back press only warns; the service check keeps running
        interrupt.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The schedule call that follows would throw IllegalStateException if the back press had
        // cancelled the timer. It succeeding shows the timer is still alive.
        assertEquals("再按一次退出程序", toast());
        ((java.util.Timer) field(interrupt, "timer")).schedule(new java.util.TimerTask() { public void run() { } }, 60000);
        // the screen's timer counts down in real seconds; run its check as the count reaching zero does
        java.lang.reflect.Field count = InterruptActivity.class.getDeclaredField("recLen");
        count.setAccessible(true);
        android.os.Handler handler = (android.os.Handler) field(interrupt, "handler");
        // recLen is zeroed before each forced message, so the handler takes the reached-zero path
        // instead of counting down.
        count.setInt(interrupt, 0);
        handler.sendEmptyMessage(1);
        // Waiting until OkHttp's dispatcher has no running or queued call ensures the check has
        // been answered. Without it, the null assertion below could pass only because the answer
        // had not come yet.
        okhttp3.Dispatcher network = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> network.runningCallsCount() + network.queuedCallsCount() == 0);
        // The answer's callback is posted to the main looper, so it is idled before the assertion.
        idle();
        assertNull(shadowOf(interrupt).peekNextStartedActivity()); // still down: the screen stays

        // With maintenance cleared, a second forced check finds the service back and opens
        // MainActivity.
        server.state.maintenance = null;
        count.setInt(interrupt, 0);
        handler.sendEmptyMessage(1);
        waitFor(() -> shadowOf(interrupt).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(interrupt).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills both fields and clicks the login text. Any request it makes is asynchronous, so
     * callers must wait for the outcome themselves.
     */
    private LoginActivity loginWith(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void loginSavesSessionHeadersAndOpensMain() throws Exception {
        final LoginActivity login = loginWith("13800000001", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String token = prefs().getString("token", "");
        // The token kept in preferences is a key of the server's session map, and it maps to user
        // 1.
        assertEquals("1", server.state.sessions.get(token));
        assertTrue(!prefs().getString("clientDigest", "").isEmpty());
        assertEquals("13800000001", prefs().getString("userCode", null));
        assertFalse(prefs().contains("password")); // the password is not kept on the device
    }

    @Test
    public void loginRefusalsShowTheirMessageAndStay() throws Exception {
        final LoginActivity wrong = loginWith("13800000001", "wrong-password");
        final TextView prompt = (TextView) wrong.findViewById(R.id.tv_prompt);
        // The refusal text comes from the server's answer, so the test waits until the prompt is
        // no longer empty.
        waitFor(() -> prompt.getText().length() > 0);
        assertEquals("账号或密码错误", prompt.getText().toString());
        assertNull(shadowOf(wrong).peekNextStartedActivity());
        // A wrong password creates no session on the server.
        assertTrue(server.state.sessions.isEmpty());

        // A one-space password is refused with only a looper idle and no network wait, so the
        // blank-input message is expected without a round trip.
        LoginActivity empty = loginWith("13800000001", " ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入账号或密码不能为空", ((TextView) empty.findViewById(R.id.tv_prompt)).getText().toString());
        assertNull(shadowOf(empty).peekNextStartedActivity());
    }
}
