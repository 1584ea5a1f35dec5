/*
 * Jackson picks this for a push whose "type" is "live_app_scripts" and builds it through the
 * annotated constructor, handing "eid", "pid" and the parsed "data" to NotificationContent.
 * LiveAppScriptsData reads the script from "app_script" and the message from
 * "non_active_event_message", ignoring other keys.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * A push message that runs an app script for its event (o.AppScriptNotificationHandler): the script,
 * and the message shown while that event is not the active one.
 */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    private static final long serialVersionUID = 1L;

    @JsonCreator
    public LiveAppScriptContent(@JsonProperty("eid") String eventId, @JsonProperty("pid") String personId,
                                @JsonProperty("data") LiveAppScriptsData data) {
        super(eventId, personId, data);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LiveAppScriptsData implements NotificationContent.NotificationData {

        private static final long serialVersionUID = 1L;

        @JsonProperty("app_script")
        private AppScriptInfo appScriptInfo;

        /**
         * Null when the push carries no such key.
         */
        @JsonProperty("non_active_event_message")
        private MessageInfo nonActiveEventMessage;

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        /**
         * Prints only the script's path, leaving out its params and the message; a missing script
         * prints as {app_script=null}.
         */
        @Override
        public String toString() {
            return "{app_script=" + (appScriptInfo == null ? null : appScriptInfo.getPath()) + "}";
        }
    }
}
