package com.melterix.enjoytimepraisebar.newmodel.response;

import java.io.Serializable;

/**
 * The data of /api/v2/mobile/serviceprovider/getMerchantSwitch: whether merchants may be added,
 * and the message shown when not. Passed on as a Serializable intent extra.
 */
public class GetMerchantSwitchResponse implements Serializable {

    private boolean open;
    private String message;

    public boolean isOpen() {
        return open;
    }

    public String getMessage() {
        return message;
    }
}
