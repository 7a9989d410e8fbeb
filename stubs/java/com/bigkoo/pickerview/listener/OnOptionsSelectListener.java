/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve: called when the options picker's confirm button is pressed, with the index chosen on
 * each of the three linked wheels (0 where a wheel has nothing to show).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** @param v the confirm button */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
