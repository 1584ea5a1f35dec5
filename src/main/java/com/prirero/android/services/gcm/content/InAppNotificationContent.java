/*
 * Jackson builds this through the annotated constructor when a push's "type" is
 * "in_app_notification". It passes "eid", "pid" and the parsed "data" object up to
 * NotificationContent, and InAppNotificationData reads that object's "name" and nested "data" map.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Declared nowhere in the first commit: a push message that fires an in-app notification
 * (o.InAppNotificationHandler posts it as the in-app notification broadcast): its name and data.
 */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    private static final long serialVersionUID = 1L;

    @JsonCreator
    public InAppNotificationContent(@JsonProperty("eid") String eventId, @JsonProperty("pid") String personId,
                                    @JsonProperty("data") InAppNotificationData data) {
        super(eventId, personId, data);
    }

    public static class InAppNotificationData implements NotificationContent.NotificationData {

        private static final long serialVersionUID = 1L;

        @JsonProperty("name")
        private String notificationName;

        /**
         * A "data" key nested inside the push's "data" object; it stays null when absent.
         */
        @JsonProperty("data")
        private Map<String, Object> notificationData;

        public String getNotificationName() {
            return notificationName;
        }

        public Map<String, Object> getNotificationData() {
            return notificationData;
        }

        /**
         * Inlined into NotificationContent.toString, e.g. {name=x, data={a=1}}.
         */
        @Override
        public String toString() {
            return "{name=" + notificationName + ", data=" + notificationData + "}";
        }
    }
}
