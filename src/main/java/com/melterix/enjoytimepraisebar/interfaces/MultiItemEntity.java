package com.melterix.enjoytimepraisebar.interfaces;

/**
 * Interface for the multi item different data types
 */

public interface MultiItemEntity {


    // multi item type
    int getItemType();


}
