package com.melterix.enjoytimepraisebar.adapter;

/**
 * Title-list adapter of the statistics screen. StatisticsSecondFragment only declares a field of
 * this type and never creates or calls one, so it has no members.
 */
public class TitileAdapter {
}
