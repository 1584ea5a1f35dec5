/*
 * Adds message-list values to the base row: author, body, timing, unread count, status, level and
 * int colours.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class MessageRowInfo extends BaseRowInfo {
    public String author;
    public int type;
    public String detail;
    public String time;
    public String date;
    public int unreadCount;
    public String body;
    public String status;
    public String level;
    public int levelColor;
    public int textColor;
}
