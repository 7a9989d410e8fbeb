package com.melterix.enjoytimepraisebar.view;

/**
 * Grid pop-up of the statistics screen. StatisticsSecondFragment only declares a field of this type
 * and never creates or calls one, so it has no members.
 */
public class GridPop {
}
