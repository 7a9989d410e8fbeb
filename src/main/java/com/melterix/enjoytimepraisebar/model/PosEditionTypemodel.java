package com.melterix.enjoytimepraisebar.model;

/**
 * One terminal edition button of PayPosinfoActivity: its type name and whether it is selected.
 */
public class PosEditionTypemodel {

    private String name;
    private boolean isselect;

    public PosEditionTypemodel(boolean isselect, String name) {
        this.isselect = isselect;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
