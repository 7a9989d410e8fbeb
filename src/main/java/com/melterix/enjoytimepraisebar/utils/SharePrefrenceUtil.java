/*
 * Stores a few string values in the private SharedPreferences file "zanbei": a first-entry flag, a
 * login-info string and a username. It also removes any key from a named file. Each setter uses
 * commit, which writes synchronously, so the value is saved when the call returns. Each getter
 * returns a default when its key is absent.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具包
 */
@SuppressLint("WorldWriteableFiles")
public class SharePrefrenceUtil {

    /**
     * 是否首次登录
     *
     * @param context    Context
     * @param isFirstEnt String ,true/false
     */
    public static void setIsFirstEnter(Context context, String isFirstEnt) {
        SharedPreferences welcomeShared;
        welcomeShared = context.getSharedPreferences("zanbei", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = welcomeShared.edit();
        // The flag is kept as text such as "true" or "false", so readers compare strings, not
        // booleans.
        editor.putString("isFirstEnter", isFirstEnt);
        editor.commit();
    }

    /**
     * 是否第一次登陆
     *
     * @param context Context
     * @return String ,true/false
     */
    public static String getIsFirstEnter(Context context) {
        SharedPreferences welcomeShared;
        welcomeShared = context.getSharedPreferences("zanbei", Context.MODE_PRIVATE);
        // Returns "true" when nothing was ever stored, so a fresh install counts as a first entry.
        return welcomeShared.getString("isFirstEnter", "true");
    }


    /**
     * 保存登录数据
     *
     * @param context Context
     * @param username 登录数据字符串
     */
    public static void setLoginInfo(Context context, String username) {
        SharedPreferences welcomeShared;
        welcomeShared = context.getSharedPreferences("zanbei", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = welcomeShared.edit();
        // Stored under "logininfo", a key separate from the one setUsername uses, even though the
        // parameter is named username.
        editor.putString("logininfo", username);
        editor.commit();
    }

    /**
     * 获取登录数据
     *
     * @param context Context
     * @return 登录数据字符串，默认为空
     */
    public static String getLoginInfo(Context context) {
        SharedPreferences welcomeShared;
        welcomeShared = context.getSharedPreferences("zanbei", Context.MODE_PRIVATE);
        // Returns "" when nothing was saved, so callers can test for emptiness.
        return welcomeShared.getString("logininfo", "");
    }

    /**
     * 设置用户名
     *
     * @param context Context
     * @param username 用户名
     */
    public static void setUsername(Context context, String username) {
        SharedPreferences welcomeShared;
        welcomeShared = context.getSharedPreferences("zanbei", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = welcomeShared.edit();
        editor.putString("username", username);
        editor.commit();
    }

    public static String getUsername(Context context) {
        SharedPreferences welcomeShared;
        welcomeShared = context.getSharedPreferences("zanbei", Context.MODE_PRIVATE);
        // Returns "" when no username was saved.
        return welcomeShared.getString("username", "");
    }

    /**
     * Remove sharedPreference
     */
    public static void remove(Context context, String spName, String key) {
        // Mode 0 is MODE_PRIVATE. spName must name the file that holds the key, for example
        // "zanbei" for the keys above.
        SharedPreferences uiState = context
                .getSharedPreferences(spName, 0);
        SharedPreferences.Editor editor = uiState.edit();
        editor.remove(key);
        editor.commit();
    }
}
