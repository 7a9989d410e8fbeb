package com.melterix.enjoytimepraisebar.interfaces;

import android.view.View;

import com.melterix.enjoytimepraisebar.view.FlowTagLayout;

/**
 * 点击的监听的接口
 */

public interface OnTagClickListener {

    /**
     * onItemClick
     * @param parent  FlowTagLayout
     * @param view 选中的view
     * @param position 选中的位置
     */
    void onItemClick(FlowTagLayout parent, View view, int position);

}
