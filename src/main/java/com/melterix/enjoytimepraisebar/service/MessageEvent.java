/*
 * Wraps one AreaModel.DataBean as a single event object that carries it unchanged and hands it
 * back through getMessage.
 */
package com.melterix.enjoytimepraisebar.service;

import com.melterix.enjoytimepraisebar.newmodel.AreaModel;

public class MessageEvent {
    private AreaModel.DataBean data;

    public MessageEvent(AreaModel.DataBean data) {
        this.data = data;
    }

    public AreaModel.DataBean getMessage() {
        return data;
    }
}
