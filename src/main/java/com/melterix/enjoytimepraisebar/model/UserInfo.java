package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/user/saveUser; only the status is read.
 */
public class UserInfo {

    private String status;

    public String getStatus() {
        return status;
    }
}
