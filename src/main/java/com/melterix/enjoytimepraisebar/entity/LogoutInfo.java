/*
 * Holds the logout reply's status text; getStatus is its only reader.
 */
package com.melterix.enjoytimepraisebar.entity;

/**
 * Reply of /api/v1/mobile/user/logoutLog.
 */
public class LogoutInfo {

    private String status;

    public String getStatus() {
        return status;
    }
}
