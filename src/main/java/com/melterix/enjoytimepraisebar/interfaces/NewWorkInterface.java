package com.melterix.enjoytimepraisebar.interfaces;

/**
 * 对点的路径进行常量声明
 * 新的
 */
public interface NewWorkInterface {


    /**
     * 判读是否是第一次打开软件
     */
    String ISFRISTPERMISSION = "isfristpermission";

}
