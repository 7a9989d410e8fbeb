package com.melterix.enjoytimepraisebar.model;

import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {
    /**
     * The item types; each item is given one of them when it is made.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int IMG_TEXT = 3;

    private int itemType;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
