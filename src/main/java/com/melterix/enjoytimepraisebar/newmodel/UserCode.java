package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/user/changeUserAdress and /api/v2/mobile/user/changeUserHeadImg and /api/v2/mobile/user/changeUserName and /api/v2/mobile/user/changeUserPassWord and /api/v2/mobile/user/changeUserSex and /api/v2/mobile/user/changeUserWechat and /api/v2/mobile/wallet/sendSms and /api/v2/mobile/wallet/validate.
 */
public class UserCode {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
