/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve. A date/time picker made of android.widget.NumberPicker wheels, one for each flag of
 * setType (year, month, day, hours, minutes, seconds), each item carrying its setLabel text, starting
 * at setDate and kept within setRangDate (a wheel's range narrows at the range's ends). On top sits
 * the setLayoutRes layout (its CustomListener gets it when the picker is built; its own buttons call
 * returnData() and dismiss()), or else a cancel / confirm bar. returnData() calls
 * OnTimeSelectListener.onTimeSelect with the date on the wheels (hidden fields keep setDate's values).
 * Line spacing, X offsets, divider colour and centre-only labels have no NumberPicker counterpart and
 * are not applied.
 */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePicker {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final int[] mins = new int[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private View clickView;

    public TimePickerView(PickerSettings settings) {
        super(settings);
        start = copyOr(settings.startDate, 1900, Calendar.JANUARY, 1, 0, 0, 0);
        end = copyOr(settings.endDate, 2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        current = settings.date != null ? (Calendar) settings.date.clone() : Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        clamp();

        if (settings.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(settings.layoutRes, content, false);
            content.addView(custom);
            if (settings.customListener != null) {
                settings.customListener.customLayout(custom);
            }
        } else {
            content.addView(newBar(new Runnable() {
                @Override
                public void run() {
                    returnData();
                    dismiss();
                }
            }));
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!settings.type[i]) continue;
            final int index = i;
            NumberPicker wheel = newWheel();
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheel(index, mins[index] + newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshWheels();
    }

    private static Calendar copyOr(Calendar given, int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        if (given != null) {
            c.setTimeInMillis(given.getTimeInMillis());
        } else {
            c.set(y, mo, d, h, mi, s);
        }
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private void clamp() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
    }

    private void onWheel(int index, int value) {
        if (index == 0 || index == 1) {
            // Keep the day within the new month (31 March -> 30 April, not 1 May).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        clamp();
        refreshWheels();
    }

    /** Sets each wheel's range (narrowed where the fields above it sit at the range's ends) and value. */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : current.getActualMinimum(field);
            int max = atEnd ? end.get(field) : current.getActualMaximum(field);
            if (i == 0) {
                min = start.get(field);
                max = end.get(field);
            }
            int value = current.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            mins[i] = min;
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            String[] items = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                items[v - min] = text(i, v) + settings.labels[i];
            }
            setItems(wheel, items, value - min);
            wheel.setWrapSelectorWheel(settings.cyclic);
        }
    }

    private static String text(int index, int value) {
        switch (index) {
            case 0:
                return String.valueOf(value);
            case 1:
                return String.valueOf(value + 1);
            case 2:
                return String.valueOf(value);
            default:
                return String.format(Locale.ROOT, "%02d", value);
        }
    }

    /** Calls the OnTimeSelectListener with the date on the wheels. */
    public void returnData() {
        if (settings.timeSelectListener != null) {
            settings.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }

    /**
     * Shows the picker.
     * @param v        handed on to onTimeSelect
     * @param withAnim accepted; the picker appears without animation
     */
    public void show(View v, boolean withAnim) {
        clickView = v;
        present();
    }

    public void dismiss() {
        hide();
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        setBackCancelable(isCancelable);
    }
}
