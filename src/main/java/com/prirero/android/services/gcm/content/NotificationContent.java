package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * Declared nowhere in the first commit: a push message's content as app.NotificationHandler.fromJson
 * reads it from JSON, its kind named by "type" (an unknown kind reads as
 * {@link UndefinedNotificationContent}), with the event and person it is for and its data.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = UndefinedNotificationContent.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification"),
})
public abstract class NotificationContent<D extends NotificationContent.NotificationData> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The data a push of one kind carries. */
    public interface NotificationData extends Serializable {
    }

    @JsonProperty("eid")
    private String eventId;

    @JsonProperty("pid")
    private String personId;

    @JsonProperty("data")
    private D data;

    public String getEventId() {
        return eventId;
    }

    public String getPersonId() {
        return personId;
    }

    public D getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{eid=" + eventId + ", pid=" + personId + ", data=" + data + "}";
    }
}
