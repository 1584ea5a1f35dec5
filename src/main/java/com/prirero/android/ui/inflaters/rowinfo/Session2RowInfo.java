package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {
    private static final long serialVersionUID = -1204500760091969706L;
    public String location;
    public String speaker;
    public String room;
    public String level;
    public String track;
    public String day;
    public String time;

    /**
     * Boxed: null means unset, distinct from false; unboxing a null throws NullPointerException.
     */
    public Boolean favorite;

    // What SessionRowBuilder renders into a session2 row and Session2RowRenderer themes it with.
    public String start;
    public String end;
    public String fullLineTitle;
    public String tag;
    public String registered;
    public String tagColor;
    public String tagFontColor;
    public Boolean endDateHidden;
    /** No template of SessionRowBuilder fills them; Session2RowRenderer reads hours. */
    public String number;
    public String hours;
}
