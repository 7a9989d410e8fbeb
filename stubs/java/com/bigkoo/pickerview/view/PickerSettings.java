/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve: the settings a builder collects and its picker view reads.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public final class PickerSettings {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /** Custom layout shown above the wheels (0 = a plain cancel / title / confirm bar). */
    public int layoutRes;
    public CustomListener customListener;
    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;

    public String titleText = "";
    public int titleColor = Color.BLACK;
    /** Text size of the wheels, sp (0 = the platform's). */
    public int contentTextSize;
    public int textColorCenter;
    public int dividerColor;
    /** Colour laid over the screen behind the picker while it shows in the decor view. */
    public int backgroundId = 0x60000000;
    public boolean outSideCancelable = true;
    public boolean isDialog;
    public ViewGroup decorView;
    public boolean restoreItem;
    public boolean centerLabel = true;
    public float lineSpacingMultiplier = 1.6f;
    public int[] textXOffset = new int[6];
}
