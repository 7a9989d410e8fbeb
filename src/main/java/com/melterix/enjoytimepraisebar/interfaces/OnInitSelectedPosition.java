/*
 * Reports, for a position index, whether that position counts as selected.
 */
package com.melterix.enjoytimepraisebar.interfaces;

/**
 * 设置是否被选择的接口
 */

public interface OnInitSelectedPosition {

    boolean isSelectedPosition(int position);

}
