package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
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
        enableClicks();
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

    /** The app's preferences file (SPUtil's). */
    protected SharedPreferences prefs() {
        return app().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Saves a logged-in session for a seeded user, as LoginActivity does. */
    protected void logIn(String userId) {
        String token = server.state.openSession(userId);
        prefs().edit()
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

    /** Waits until no request is queued or running, then runs what their replies posted. */
    protected void settle() throws Exception {
        okhttp3.Dispatcher network = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> network.runningCallsCount() + network.queuedCallsCount() == 0);
        idle();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns ButterKnife's click debouncer on (it turns itself back on only from a posted task). */
    protected static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A click as a user makes it, a moment after the last: what is due on the main looper runs first, and
     * ButterKnife's click debouncer, which turns clicks back on only from a posted task, is turned on.
     */
    protected static void click(View view) {
        idle();
        enableClicks();
        view.performClick();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** Types the text into the TextView (or EditText) with the id. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the last toast, also of one with its own view; null when none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? String.join(" ", texts(toast.getView())) : ShadowToast.getTextOfLatestToast();
    }

    /** Lays a list out and returns the row at a position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Writes a small JPEG photo to the file. */
    protected static void writePhoto(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Puts a new photo among the device's pictures, clicks the view with the id, which opens the image picker,
     * picks that photo there and hands it back to the screen.
     */
    protected static void pickPhoto(Activity screen, int id) throws Exception {
        File pictures = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        writePhoto(new File(pictures, "photo.jpg"));
        click(screen, id);
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivity();
        ImageGridActivity grid = launch(ImageGridActivity.class, new Intent(pick));
        ((GridView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2))
                .performItemClick(null, 1, 1);
        Shadows.shadowOf(screen).receiveResult(pick, Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
    }

    /** The text of the TextView with the id under a view (an activity's or a dialog's: under its window). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Every text a dialog shows, joined with |. */
    protected static String dialogText(Dialog dialog) {
        return String.join("|", texts(dialog.getWindow().getDecorView()));
    }

    /**
     * Builds and starts an activity of the type from the intent: an intent that names a screen must name this
     * one; one that names none is pointed at it.
     */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent.getComponent() != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The value of a field an object's class declares, private or not. */
    protected static Object field(Object owner, String name) throws Exception {
        return declaredField(owner, name).get(owner);
    }

    /** Sets a field an object's class declares, private or not. */
    protected static void setField(Object owner, String name, Object value) throws Exception {
        declaredField(owner, name).set(owner, value);
    }

    private static Field declaredField(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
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
