package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v2/mobile/serviceprovider/spConfirm and /api/v2/mobile/user/changePassword and /api/v2/mobile/user/changeUserPassWordFgPsw and /api/v2/mobile/user/getCode and /api/v2/mobile/user/sendSmsforChangePassword and /api/v2/mobile/user/sureChangePassword and /api/v2/mobile/user/validate.
 */
public class Meg {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
