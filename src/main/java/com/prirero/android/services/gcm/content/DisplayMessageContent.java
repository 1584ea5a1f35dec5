package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * A push message of a conversation (o.PushMessageHandler). Its {@link MessageData} carries the script that
 * handles it in the app ("handle_message_js"), and the notification shown otherwise: its id, its message and the
 * script that shows it, whose params hold the "notificationData" (a call's start or stop, or a new message)
 * that the open conversation screen updates itself from.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    private static final long serialVersionUID = 1L;

    @JsonCreator
    public DisplayMessageContent(@JsonProperty("eid") String eventId, @JsonProperty("pid") String personId,
                                 @JsonProperty("data") MessageData data) {
        super(eventId, personId, data);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MessageData implements NotificationContent.NotificationData {

        private static final long serialVersionUID = 1L;

        @JsonProperty("notification_id")
        private String notificationId;

        @JsonProperty("message")
        private MessageInfo message;

        @JsonProperty("notification_js")
        private AppScriptInfo notificationJsInfo;

        @JsonProperty("handle_message_js")
        private AppScriptInfo handleMessageJsInfo;

        public String getNotificationId() {
            return notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }
    }
}
