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

    // A message of the conversation screen (ConversationNavFragment, ConversationAdapter).
    public String messageId;
    /** The conversation the message belongs to, sent when it is marked read. */
    public String conversationId;
    /** When the message was written, for its place in the list. */
    public long timestamp;
    /** The sender's pid, compared with the user's own to place the bubble. */
    public String sender;
    public String text;
    /** Set on a date separator row instead of text. */
    public String dateText;
    /** Set on a system notice row instead of text. */
    public String systemText;
    /** "unread" until the message is marked read. */
    public String status;
    /** The message kind; call events are "callstart", "callstop", "calljoin", "callpart". */
    public String type;
    /** Whether a call started by this message can still be joined. */
    public boolean hasCall;
    /** A message the user sent that the server has not confirmed yet. */
    public boolean isSending;
    public String senderPid;
    /** When the user sent it, in milliseconds. */
    public long sentAt;
}
