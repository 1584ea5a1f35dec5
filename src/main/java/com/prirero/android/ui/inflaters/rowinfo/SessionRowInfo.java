/*
 * Carries the place, track, timing and tag strings of a session row on top of the shared
 * session-row fields.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo {
    private static final long serialVersionUID = -7715658411919219621L;
    public String location;
    public String description;
    public String room;
    public String level;
    public String track;
    public String day;
    public String time;

    // What SessionRowInfoFactory renders into a session row and SessionRowViewBinder shows.
    public String tag;
    /**
     * These colours are kept as strings, whereas MessageRowInfo and SponsorRowInfo keep theirs as
     * ints.
     */
    public String tagColor;
    public String tagTitleColor;
    public String tagBorderColor;
    public String trackIndicatorColor;
    public String start;
    public String registered;
}
