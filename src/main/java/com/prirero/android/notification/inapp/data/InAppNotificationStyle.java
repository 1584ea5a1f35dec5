package com.prirero.android.notification.inapp.data;

/**
 * Declared nowhere in the first commit: the colours of an in-app notification, as
 * app.NotificationController reads them (colour strings, empty when the style gives none).
 */
public class InAppNotificationStyle {
    private final String iconColor;
    private final String textColor;
    private final String backgroundColor;

    public InAppNotificationStyle(String iconColor, String textColor, String backgroundColor) {
        this.iconColor = iconColor == null ? "" : iconColor;
        this.textColor = textColor == null ? "" : textColor;
        this.backgroundColor = backgroundColor == null ? "" : backgroundColor;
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
