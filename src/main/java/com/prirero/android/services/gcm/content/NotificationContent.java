package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;

import java.io.Serializable;

/**
 * Declared nowhere in the first commit: a push message's content as app.NotificationHandler.fromJson
 * reads it from JSON, its kind named by "type" (an unknown kind reads as
 * {@link UndefinedNotificationContent}), with the event and person it is for ("eid", "pid": the
 * {@link TargetEventInfo} its notification opens) and its "data".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = UndefinedNotificationContent.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_scripts"),
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_message"),
})
public abstract class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    private static final long serialVersionUID = 1L;

    /** The data a push of one kind carries. */
    public interface NotificationData extends Serializable {
    }

    private final D data;

    protected NotificationContent(String eventId, String personId, D data) {
        super(eventId, personId);
        this.data = data;
    }

    public D getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{eid=" + getEventId() + ", pid=" + getPersonId() + ", data=" + data + "}";
    }
}
