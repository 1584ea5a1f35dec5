package com.prirero.android.notification.inapp.data;

/**
 * Declared nowhere in the first commit: the colours of an in-app notification, as
 * app.NotificationController reads them (colour strings, empty when the style gives none).
 */
public class InAppNotificationStyle implements java.io.Serializable {
    private String icon = "";
    private final String iconColor;
    private final String textColor;
    private final String backgroundColor;

    public InAppNotificationStyle(String iconColor, String textColor, String backgroundColor) {
        this.iconColor = iconColor == null ? "" : iconColor;
        this.textColor = textColor == null ? "" : textColor;
        this.backgroundColor = backgroundColor == null ? "" : backgroundColor;
    }

    /** support.NonIntrusiveNotification's form: the icon's name first, then the three colours. */
    public InAppNotificationStyle(String icon, String iconColor, String textColor, String backgroundColor) {
        this(iconColor, textColor, backgroundColor);
        this.icon = icon == null ? "" : icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
