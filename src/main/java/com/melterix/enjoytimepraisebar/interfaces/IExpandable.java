package com.melterix.enjoytimepraisebar.interfaces;

import java.util.List;

/**
 * 可扩展的节点
 */
public interface IExpandable<T> {

    /**
     * 折叠时父节点
     *
     * @return
     */
    int getLevel();

    /**
     * @return 子节点集合
     */
    List<T> getSubItems();

    /**
     * 设置是否扩展,用户请勿调用，
     *
     * @param expanded
     */
    void setExpanded(boolean expanded);

    /**
     * 获取是否扩展
     *
     * @return
     */
    boolean isExpanded();
}
