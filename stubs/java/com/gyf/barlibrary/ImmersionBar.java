/*
 * Small working replacement for ImmersionBar (com.gyf.barlibrary), which Maven Central does not serve.
 * Only the chain the app calls: with(activity).statusBarDarkFont(dark, alpha).init(). init() gives the
 * activity's window a light (white) status bar; with dark font it sets the light-status-bar flag (dark
 * icons) where the platform has it (API 23+), and below that darkens the bar by the given alpha so that
 * its white icons stay readable.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private float statusAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param isDarkFont  dark status bar icons and text
     * @param statusAlpha how much black is laid over the bar where dark icons are not supported
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusAlpha = statusAlpha;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int color = Color.WHITE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (darkFont) {
            int shade = (int) (255 * (1f - Math.max(0f, Math.min(1f, statusAlpha))));
            color = Color.rgb(shade, shade, shade);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }
}
