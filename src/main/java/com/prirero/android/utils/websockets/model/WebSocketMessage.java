/*
 * Base class for messages sent over a web socket; each message serializes itself to JSON in
 * toString using one shared Jackson mapper. Subclasses supply the value written as the type
 * property, and an optional reply id set through expectResponseFromServer is written as replyId.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;

import common.AppLog;

public abstract class WebSocketMessage implements Serializable {

    /**
     * One mapper shared by all instances, obtained once when the class loads.
     */
    private static ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

    @JsonProperty("replyId")
    protected String replyId;

    protected String type;

    @JsonProperty("type")
    public abstract String getType();

    /**
     * Stores requestId as replyId and returns this, so the call can be chained onto building a
     * message.
     */
    public WebSocketMessage expectResponseFromServer(final String requestId) {
        this.replyId = requestId;
        return this;
    }

    @Override
    public String toString() {
        try {
            return objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            AppLog.logError(e);
        }

        // Reached only when serialization failed: after the error is logged, it falls back to
        // Object's class-name-and-hash form.
        return super.toString();
    }

}
