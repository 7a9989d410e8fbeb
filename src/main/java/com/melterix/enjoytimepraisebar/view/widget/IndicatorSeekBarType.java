/*
 * Int codes for seek bar styles: continuous, or discrete ticks, with or without texts.
 */
package com.melterix.enjoytimepraisebar.view.widget;

public interface IndicatorSeekBarType {

    int CONTINUOUS = 0;
    int CONTINUOUS_TEXTS_ENDS = 1;

    int DISCRETE_TICKS = 2;
    int DISCRETE_TICKS_TEXTS = 3;
    int DISCRETE_TICKS_TEXTS_ENDS = 4;


}
