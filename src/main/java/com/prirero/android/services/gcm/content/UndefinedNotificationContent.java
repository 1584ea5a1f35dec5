package com.prirero.android.services.gcm.content;

/**
 * Declared nowhere in the first commit: a push message that could not be read, or of a kind the app
 * does not know (app.NotificationHandler.fromJson's fallback). It carries no data.
 */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {

    private static final long serialVersionUID = 1L;

    public UndefinedNotificationContent() {
        super(null, null, null);
    }
}
