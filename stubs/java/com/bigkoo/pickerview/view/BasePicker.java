/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve: what both pickers share. The picker's content sits at the bottom of either a dialog
 * (isDialog(true)) or a full-size overlay added to the decor view (setDecorView's ViewGroup, else the
 * activity's content frame) whose colour is setBackgroundId's; a tap on the overlay outside the content
 * closes it when setOutSideCancelable(true), the back key when setKeyBackCancelable(true).
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Builds the white content column once and moves it, on the first present(), into either a dialog
 * or an overlay frame; each of these is made once and reused. The showing flag turns a repeated
 * present() or hide() into a no-op, and the dialog's dismiss listener clears it. The wheels are
 * platform NumberPickers.
 */
abstract class BasePicker {

    final PickerSettings settings;
    final Context context;
    /** Custom layout or bar on top, wheels below. */
    final LinearLayout content;
    private FrameLayout overlay;
    private Dialog dialog;
    private boolean keyBackCancelable = true;
    private boolean showing;

    BasePicker(PickerSettings settings) {
        this.settings = settings;
        this.context = settings.context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
    }

    /** A wheel as the settings ask: no typing into it, text size and centre colour where supported. */
    NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the wheels keep the platform text size and colour, so setContentTextSize
        // and setTextColorCenter have no effect there, unlike the library, whose own wheel view
        // draws with them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (settings.contentTextSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        settings.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            if (settings.textColorCenter != 0) {
                wheel.setTextColor(settings.textColorCenter);
            }
        }
        return wheel;
    }

    /** Sets a wheel's items; keeps the index in range. */
    static void setItems(NumberPicker wheel, String[] items, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.length - 1));
        wheel.setDisplayedValues(items.length == 0 ? new String[]{""} : items);
        wheel.setValue(Math.max(0, Math.min(index, items.length - 1)));
    }

    /** A cancel / title / confirm bar; the confirm button runs onConfirm. */
    View newBar(final Runnable onConfirm) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        TextView cancel = barButton("取消", pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        TextView title = barButton(settings.titleText, pad);
        title.setTextColor(settings.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barButton("确定", pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm.run();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        return bar;
    }

    private TextView barButton(String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.rgb(0x05, 0x7D, 0xFF));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    void setBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    void present() {
        if (showing) return;
        if (settings.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                detach(content);
                dialog.setContentView(content);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            dialog.setCancelable(keyBackCancelable);
            dialog.setCanceledOnTouchOutside(settings.outSideCancelable);
            dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface d) {
                    showing = false;
                }
            });
            dialog.show();
            showing = true;
            return;
        }
        ViewGroup parent = settings.decorView;
        if (parent == null && context instanceof Activity) {
            parent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        }
        if (parent == null) return;
        if (overlay == null) {
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(settings.backgroundId);
            overlay.setClickable(true);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settings.outSideCancelable) hide();
                }
            });
            overlay.setFocusableInTouchMode(true);
            overlay.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyBackCancelable && showing) {
                        if (event.getAction() == KeyEvent.ACTION_UP) hide();
                        return true;
                    }
                    return false;
                }
            });
            detach(content);
            overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        detach(overlay);
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        showing = true;
    }

    void hide() {
        if (!showing) return;
        showing = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (overlay != null) {
            detach(overlay);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
