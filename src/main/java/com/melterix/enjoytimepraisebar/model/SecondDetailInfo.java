package com.melterix.enjoytimepraisebar.model;

/**
 * One name/value line of a statistics detail; ishow marks lines that show the red-packet icon.
 */
public class SecondDetailInfo {

    private String name;
    private String type;
    private boolean ishow;

    public SecondDetailInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public SecondDetailInfo(String name, String type, boolean ishow) {
        this.name = name;
        this.type = type;
        this.ishow = ishow;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean ishow() {
        return ishow;
    }
}
