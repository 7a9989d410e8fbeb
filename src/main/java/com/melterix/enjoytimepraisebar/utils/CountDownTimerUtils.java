/*
 * Runs a countdown for a verification-code button on a TextView and is started through the
 * inherited CountDownTimer start(). Each tick makes the view unclickable and shows the whole
 * seconds left, with the "验证码" prefix greyed. onFinish shows a resend prompt at size 13 and makes
 * the view clickable again. The optional type only picks which colour that finished prompt uses.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;

/**
 * 获取验证码倒计时各种操作
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    /**
     * Null or empty selects the light_8 colour in onFinish. Any other value selects light.
     */
    private String type;
    private Context context;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
    }

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval, String type) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clicks stay off for the whole countdown, so no new code can be requested until onFinish
        // turns them back on.
        mTextView.setClickable(false);
        // Integer division truncates, so 59999 ms left shows "验证码59s".
        mTextView.setText("验证码" + millisUntilFinished / 1000 + "s");
        mTextView.setTextColor(context.getResources().getColor(R.color.light));
        mTextView.setBackgroundResource(R.color.white);
        // The text is rebuilt as a SpannableString so one part can carry a colour different from
        // the setTextColor colour above.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#666666"));
        // The span covers characters 0 to 2, which is exactly the three-character "验证码" prefix.
        // That prefix turns grey while the seconds keep the light colour.
        spannableString.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        if (TextUtils.isEmpty(type)) {
            mTextView.setText("重新获取验证码");
            mTextView.setTextSize(13);
            mTextView.setTextColor(context.getResources().getColor(R.color.light_8));
            mTextView.setClickable(true);
        } else {
            mTextView.setText("重新获取验证码");
            mTextView.setTextSize(13);
            mTextView.setTextColor(context.getResources().getColor(R.color.light));
            mTextView.setClickable(true);
        }
    }
}
