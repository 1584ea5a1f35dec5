package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Declared nowhere in the first commit: a push message that asks to remove an installed event
 * (app.EventRemovalNotifier): the event and person it is for, and the message to show once it is
 * removed.
 */
public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {

    private static final long serialVersionUID = 1L;

    @JsonCreator
    public EventRemovalContent(@JsonProperty("eid") String eventId, @JsonProperty("pid") String personId,
                               @JsonProperty("data") EventRemovalData data) {
        super(eventId, personId, data == null ? new EventRemovalData() : data);
    }

    public static class EventRemovalData implements NotificationContent.NotificationData {

        private static final long serialVersionUID = 1L;

        @JsonProperty("post_removal_message")
        private PostRemovalMessage postRemovalMessage;

        public PostRemovalMessage getPostRemovalMessage() {
            return postRemovalMessage;
        }
    }

    /** The title and body shown to the person after the removal. */
    public static class PostRemovalMessage implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("title")
        private String title;

        @JsonProperty("body")
        private String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
