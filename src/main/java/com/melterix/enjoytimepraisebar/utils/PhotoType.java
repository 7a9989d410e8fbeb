package com.melterix.enjoytimepraisebar.utils;

/**
 * The photo types that /v2/mobile/common/getUploadToken takes (param photoType), as the onboarding
 * screens send them.
 */
public enum PhotoType {
    ID_CARD_FRONT("01"),
    ID_CARD_BACK("02"),
    BUSINESS_LICENSE("03"),
    OPENING_PERMIT("05");

    private final String code;

    PhotoType(String code) {
        this.code = code;
    }

    /** Whether code is one of the types above. */
    public static boolean contains(String code) {
        for (PhotoType type : values()) {
            if (type.code.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
