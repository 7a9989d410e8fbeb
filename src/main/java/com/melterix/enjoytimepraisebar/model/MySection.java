/*
 * Section entry typed to Info, built either from a header flag and text or from one Info item.
 */
package com.melterix.enjoytimepraisebar.model;

import com.melterix.enjoytimepraisebar.entity.SectionEntity;

public class MySection extends SectionEntity<Info> {

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(Info info) {
        super(info);
    }
}
