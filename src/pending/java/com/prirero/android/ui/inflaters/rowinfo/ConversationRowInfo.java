package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Extends RowInfo directly, so it has no swipeActions or imageScaleMode and prints only rawData.
 */
public class ConversationRowInfo extends RowInfo {
    private static final long serialVersionUID = -5615889567293919111L;
    public String label;
    public String detail;
    public boolean unread;
    public String time;
    public String extra;
    public String img;
    public String placeHolder;
    public String backgroundImage;
    public String subtitle;
    public boolean pinned;

    public long lastActivity;

    public String badge;
}
