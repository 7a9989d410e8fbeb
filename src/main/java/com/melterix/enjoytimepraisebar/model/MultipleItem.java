package com.melterix.enjoytimepraisebar.model;

import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {
    /**
     * The constants start at 1, so the default itemType 0 matches none of them.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int IMG_TEXT = 3;

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
