/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve: called by TimePickerView.returnData() with the date on the wheels.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** @param v the view given to show(View, boolean), or null */
    void onTimeSelect(Date date, View v);
}
