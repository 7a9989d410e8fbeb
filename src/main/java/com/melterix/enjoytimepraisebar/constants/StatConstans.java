package com.melterix.enjoytimepraisebar.constants;

/**
 * Values shared across screens for the running app.
 */
public class StatConstans {

    /**
     * The v1 collect screen's Huabei instalment switch: "2" while it is on, "1" while it is off.
     * Signing out puts it back to "1".
     */
    public static String tradeHBPay = "1";

    /** Address of the uploaded business licence photo of the merchant being onboarded. */
    public static String businessurl = "";

    /** Address of the uploaded shop-front photo of the merchant being onboarded. */
    public static String headurl = "";
}
