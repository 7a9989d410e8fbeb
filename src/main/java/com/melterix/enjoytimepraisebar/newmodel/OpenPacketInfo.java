/*
 * Holds a single private String code and declares no methods.
 */
package com.melterix.enjoytimepraisebar.newmodel;

public class OpenPacketInfo {

    private String code;
}
