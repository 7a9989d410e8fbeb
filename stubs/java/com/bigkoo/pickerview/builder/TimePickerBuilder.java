/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve: collects the settings of a view.TimePickerView (see there for what each does).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.PickerSettings;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final PickerSettings settings = new PickerSettings();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        settings.context = context;
        settings.timeSelectListener = listener;
    }

    /** The date the wheels start at. */
    public TimePickerBuilder setDate(Calendar date) {
        settings.date = date;
        return this;
    }

    /** The earliest and latest date the wheels reach. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        settings.startDate = startDate;
        settings.endDate = endDate;
        return this;
    }

    /** A layout shown above the wheels; listener gets it when the picker is built. */
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        settings.layoutRes = res;
        settings.customListener = listener;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        settings.contentTextSize = textSizeContent;
        return this;
    }

    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        settings.type = type;
        return this;
    }

    /** Text after each item of the year, month, day, hours, minutes, seconds wheels. */
    public TimePickerBuilder setLabel(String label_year, String label_month, String label_day,
                                      String label_hours, String label_mins, String label_seconds) {
        settings.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins,
                label_seconds};
        for (int i = 0; i < settings.labels.length; i++) {
            if (settings.labels[i] == null) settings.labels[i] = "";
        }
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        settings.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int xoffset_year, int xoffset_month, int xoffset_day,
                                            int xoffset_hours, int xoffset_mins, int xoffset_seconds) {
        settings.textXOffset = new int[]{xoffset_year, xoffset_month, xoffset_day, xoffset_hours,
                xoffset_mins, xoffset_seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        settings.centerLabel = isCenterLabel;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        settings.titleColor = textColorTitle;
        return this;
    }

    /** Colour laid over the screen behind the picker. */
    public TimePickerBuilder setBackgroundId(int backgroundId) {
        settings.backgroundId = backgroundId;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        settings.dividerColor = dividerColor;
        return this;
    }

    /** Whether a tap outside the picker closes it. */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        settings.outSideCancelable = cancelable;
        return this;
    }

    /** Show in a dialog instead of over the decor view. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        settings.isDialog = isDialog;
        return this;
    }

    /** Whether the wheels wrap around. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        settings.cyclic = cyclic;
        return this;
    }

    /** The ViewGroup the picker is shown over (default: the activity's content). */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        settings.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(settings);
    }
}
