/*
 * Holds only the code string of the gathering reply.
 */
package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/user/gathering.
 */
public class NewCode {

    private String code;

    public String getCode() {
        return code;
    }
}
