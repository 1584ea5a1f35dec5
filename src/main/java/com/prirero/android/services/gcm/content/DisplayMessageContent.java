package com.prirero.android.services.gcm.content;

import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;

/**
 * A push message of a conversation. Its {@link MessageData} carries the script that shows its
 * notification, whose params hold the "notificationData" (a call's start or stop, or a new message)
 * that the open conversation screen updates itself from.
 */
public class DisplayMessageContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class MessageData implements Serializable {

        private static final long serialVersionUID = 1L;

        private AppScriptInfo notificationJsInfo;

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }
    }
}
