/*
 * Two boolean hooks that a popup can query to control when it is dismissed.
 */
package com.melterix.enjoytimepraisebar.view;

/** 弹窗控制器
 */
public interface PopupController {
    boolean callDismissAtOnce(); // 回调立刻销毁控制

    boolean onBeforeDismiss();// 回调销毁前控制
}
