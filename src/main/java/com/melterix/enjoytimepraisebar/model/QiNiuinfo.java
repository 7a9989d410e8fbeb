package com.melterix.enjoytimepraisebar.model;

/**
 * Qiniu upload info. UserSettingActivity only declares a field of this type and reads no member.
 */
public class QiNiuinfo {
}
