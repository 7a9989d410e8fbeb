package com.melterix.enjoytimepraisebar.entity;

/**
 * A row of a sectioned list: either a section header with its text, or an item of type T.
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public String header;
    public T t;

    /** A header row (when isHeader) with this text. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /** An item row. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
