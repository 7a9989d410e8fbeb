/*
 * Starts the test server from StandInServer, points OkGo at its URL through a system property,
 * then finds the manifest's launcher activity and builds it under Robolectric. It steps the main
 * looper until that first screen starts another one, builds the next screen, and lets it settle.
 * It then prints the screen reached and its texts, draws the decor view into a bitmap and writes
 * it as a PNG. The property is cleared and the server stopped in finally, even when a step throws.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test of the suite: starts the stand-in server, launches the manifest's
 * launcher activity, lets the splash countdown run, then prints the activity reached and the texts it shows and
 * saves a picture of its screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // The property is set before any activity is built, so requests made during setup already
        // read it.
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.melterix.enjoytimepraisebar");
            // resolveActivity matches the MAIN/LAUNCHER filter for the package, so the first
            // screen comes from the manifest rather than a class named here. If nothing matches,
            // resolveActivity returns null and the next dereference throws NullPointerException.
            String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(launch, 0).activityInfo.name;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher);
            Activity activity = Robolectric.buildActivity(first).setup().get();
            System.out.println("started: " + activity.getClass().getSimpleName());
            Intent next = null;
            // The loop runs at most 200 rounds of 100 ms looper time, which is 20 s of simulated
            // time and about 4 s of real sleep. The 20 ms sleep gives background network threads
            // time to post their answers, and the loop stops at the first started intent.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // When nothing was started, the picture and texts are those of the first screen.
            if (next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Twenty idle rounds with short sleeps give the next screen's first answers time
                // to arrive before it is drawn.
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
            }
            System.out.println("reached: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            System.out.println("texts shown: " + AppTestBase.texts(root));
            // The bitmap takes the decor view's laid-out size; with w360dp-h640dp at xhdpi (2x),
            // that is 720 by 1280 pixels. NATIVE graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // mkdirs creates target/ when it is absent; its false result for an existing directory
            // is harmless.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: " + png.getAbsolutePath());
        } finally {
            System.clearProperty(OkGo.SERVER_PROPERTY);
            server.stop();
        }
    }

}
