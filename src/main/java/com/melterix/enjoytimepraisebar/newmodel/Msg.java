package com.melterix.enjoytimepraisebar.newmodel;

/**
 * Reply of /api/v2/mobile/business/cancelRequest and /api/v2/mobile/business/getPosNumInfo and /api/v2/mobile/business/weChatApply and /api/v2/mobile/log/lnglat and /api/v2/mobile/user/changeMailAdress and /api/v2/mobile/user/pushOpenAccountMsg.
 */
public class Msg {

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
