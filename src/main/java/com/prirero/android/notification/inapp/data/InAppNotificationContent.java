package com.prirero.android.notification.inapp.data;

import java.io.Serializable;

/**
 * Declared nowhere in the first commit: the text of a non-intrusive in-app notification, as
 * support.NonIntrusiveNotification builds it from its "message" (title and body) and puts it into
 * the broadcast's extras (so it is Serializable).
 */
public class InAppNotificationContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final String body;

    public InAppNotificationContent(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
