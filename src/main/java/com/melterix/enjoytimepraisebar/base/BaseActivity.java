package com.melterix.enjoytimepraisebar.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melterix.enjoytimepraisebar.R;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. It shows a title bar (R.layout.base_title_bar: back arrow and
 * "返回" on the left, title in the middle, a text button on the right) above the screen's own
 * layout: setContentView puts the screen's layout under the bar and binds the screen's
 * ButterKnife fields. onCreate reads the signed-in user's request headers (token, timestamp,
 * clientDigest, type) from the "config" preferences, then calls initView(); initDate() follows in onPostCreate.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** Preference file where the sign-in headers are kept (the one SPUtil uses). */
    private static final String PREFERENCES = "config";

    protected Gson gson;
    protected String token;
    protected String timestamp;
    protected String clientDigest;
    protected String type;

    private ViewGroup titleBar;
    private ViewGroup content;
    private TextView titleText;
    private View titleBack;
    private View titleBackImageContent;
    private TextView titleReturnText;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        timestamp = preferences.getString("timestamp", "");
        clientDigest = preferences.getString("clientDigest", "");
        type = preferences.getString("type", "");

        super.setContentView(R.layout.base_activity_frame);
        titleBar = (ViewGroup) findViewById(R.id.ll_titi_bar);
        content = (ViewGroup) findViewById(R.id.base_content);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        titleBack = findViewById(R.id.title_bar_back);
        titleBackImageContent = findViewById(R.id.ll_title_bar_back_img_content);
        titleReturnText = (TextView) findViewById(R.id.title_bar_return_text);
        rightText = (TextView) findViewById(R.id.title_bar_back_tvs);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mfinish();
            }
        });

        initView();
    }

    /**
     * initDate() runs once onCreate is over, so that it also finds the views of a screen that sets its
     * layout in its own onCreate after super.onCreate (the wallet screen) rather than in initView().
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initDate();
    }

    /** Builds the screen: sets its layout, title bar and views. */
    protected abstract void initView();

    /** Loads the screen's data; runs after initView. */
    protected abstract void initDate();

    /** Puts the layout under the title bar (replacing a layout set before) and binds its views. */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /** What the title bar's back button does: close the screen. */
    public void mfinish() {
        finish();
    }

    public void setTitlebartext(String text) {
        titleText.setText(text);
    }

    public void setTitleTextCoclr(int color) {
        titleText.setTextColor(color);
    }

    /** The title bar's background colour. */
    @Override
    public void setTitleColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /** Hides the whole title bar. */
    public void HindTitle() {
        titleBar.setVisibility(View.GONE);
    }

    /** Shows the back button: the arrow and "返回". */
    public void setShowTitleReturn() {
        titleBackImageContent.setVisibility(View.VISIBLE);
        titleReturnText.setVisibility(View.VISIBLE);
    }

    /** Hides the word "返回" next to the back arrow. */
    public void sethindtitleReturn() {
        titleReturnText.setVisibility(View.GONE);
    }

    /** Hides the right-hand button. */
    public void setHiddenRight() {
        rightText.setVisibility(View.GONE);
    }

    /** Shows the right-hand button with this text, doing this on a click. */
    public void setShowRight(String text, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
    }

    /** Text colour of the right-hand button. */
    public void setRightColor(int color) {
        rightText.setTextColor(color);
    }

    /** Text colour of the right-hand ("完成") button. */
    public void TvColormFinish(int color) {
        rightText.setTextColor(color);
    }

    /** Colours the status bar of {@code activity} with {@code color} (a colour value). */
    public void setWindowStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Closes the soft keyboard if it is open. */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** A toast in the middle of the screen showing {@code icon} above {@code text}. */
    @SuppressWarnings("deprecation")
    public void showImgToast(String text, Drawable icon) {
        View view = getLayoutInflater().inflate(R.layout.base_img_toast, null);
        ((ImageView) view.findViewById(R.id.base_toast_icon)).setImageDrawable(icon);
        ((TextView) view.findViewById(R.id.base_toast_text)).setText(text);
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Asks the user to confirm: a dialog titled {@code title} saying {@code content}, with a cancel
     * button and a {@code sure} button; the latter closes it and calls {@code listener}.
     */
    public void AccomplishDialog(String sure, String title, String content, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.base_accomplish_dialog);
        ((TextView) dialog.findViewById(R.id.base_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.base_dialog_content)).setText(content);
        TextView sureButton = (TextView) dialog.findViewById(R.id.base_dialog_sure);
        sureButton.setText(sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.findViewById(R.id.base_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
