package com.melterix.enjoytimepraisebar.jpublish;

/**
 * The JSON extra of a tapped push notification; page names the screen to open.
 */
public class JpMesgmodel {

    private String page;
    private String title;
    private String url;
    private String waiter_id;
    private String record_id;
    private String mamid;

    public String getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWaiter_id() {
        return waiter_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getMamid() {
        return mamid;
    }
}
