/*
 * Callback handed a FlowTagLayout together with the list of selected Integer positions.
 */
package com.melterix.enjoytimepraisebar.interfaces;

import com.melterix.enjoytimepraisebar.view.FlowTagLayout;

import java.util.List;

/**
 * 选择的接口
 */

public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);

}
