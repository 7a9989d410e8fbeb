/*
 * Small working replacement for ToastUtils of blankj's utilcode (com.blankj.utilcode.util): the only
 * release Maven Central serves (1.30.7) lacks the static setGravity(int, int, int) and
 * showCustomShort(int) the app calls. Shows android.widget.Toast, short, at the gravity last set;
 * showCustomShort inflates the layout (with the application context, taken from
 * android.app.ActivityThread.currentApplication()) as the toast's view and returns that view, so the
 * caller can fill it in. Toasts asked for off the main thread are shown from the main thread.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public final class ToastUtils {

    private static final int NO_GRAVITY = -1;

    private static int gravity = NO_GRAVITY;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    /** Where later toasts show (android.view.Gravity constants and offsets in px). */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /** Shows the text briefly. */
    public static void showShort(CharSequence text) {
        final Context context = appContext();
        final CharSequence shown = text == null ? "null" : text;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(Toast.makeText(context, shown, Toast.LENGTH_SHORT));
            }
        });
    }

    /** Shows the layout briefly as a toast; returns its view. */
    public static View showCustomShort(int layoutId) {
        final Context context = appContext();
        final View view = LayoutInflater.from(context).inflate(layoutId, null);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(context);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                show(toast);
            }
        });
        return view;
    }

    private static void show(Toast toast) {
        if (gravity != NO_GRAVITY) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ToastUtils: no application context", e);
        }
        throw new IllegalStateException("ToastUtils: no application context");
    }
}
