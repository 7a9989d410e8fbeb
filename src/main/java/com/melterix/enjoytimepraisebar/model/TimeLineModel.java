package com.melterix.enjoytimepraisebar.model;

/**
 * One step of the timeline list. TimeLineAdapter draws the steps from their position only and
 * reads no member.
 */
public class TimeLineModel {
}
