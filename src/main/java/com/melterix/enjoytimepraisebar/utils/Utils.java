package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 常用工具
 */
public class Utils {

    /** Opens the activity cls from context; a non-Activity context starts it in a new task. */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
