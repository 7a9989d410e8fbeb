/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve: handed the view inflated from TimePickerBuilder.setLayoutRes, once, when the picker
 * is built, to find its own buttons in it.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
