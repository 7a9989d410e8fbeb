/*
 * Int codes for indicator shapes: rectangle, rounded rectangle, circular bubble or custom.
 */
package com.melterix.enjoytimepraisebar.view.widget;

public interface IndicatorType {

    int RECTANGLE = 0;
    int RECTANGLE_ROUNDED_CORNER = 1;
    int CIRCULAR_BUBBLE = 2;
    int CUSTOM = 3;

}
