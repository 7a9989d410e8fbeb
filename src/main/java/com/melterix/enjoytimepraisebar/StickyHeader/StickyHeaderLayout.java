package com.melterix.enjoytimepraisebar.StickyHeader;

/**
 * Layout that keeps a list's group header stuck at its top. StatisticsSecondFragment only declares a
 * field of this type and never creates or calls one, so it has no members.
 */
public class StickyHeaderLayout {
}
