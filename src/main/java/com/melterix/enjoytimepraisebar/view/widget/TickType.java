/*
 * Int codes for the tick shape: NONE, REC or OVAL.
 */
package com.melterix.enjoytimepraisebar.view.widget;

public interface TickType {
    int NONE = 0;
    int REC = 1;
    int OVAL = 2;
}
