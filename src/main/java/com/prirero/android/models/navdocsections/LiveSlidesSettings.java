/*
 * Holds live-slides polling settings read from JSON. Built-in defaults replace refresh_interval,
 * request_timeout or session_url when they are absent. The slide URL is built from the chosen
 * template and the session id.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import common.TemplateRenderer;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class LiveSlidesSettings implements Serializable {

    private static final long serialVersionUID = -8266353928211793177L;

    private static final int
            defaultRefreshInterval = 2,
            defaultTimeOutInterval = 30;

    private static final String
            defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";

    @JsonProperty("request_timeout")
    Integer mTimeOutToCancelRequest;

    @JsonProperty("refresh_interval")
    Integer mRefreshInterval;

    @JsonProperty("session_url")
    String mLiveSlidesUrlTemplate;

    @JsonProperty("session_id")
    String mSessionId;

    /**
     * A null or empty session_id makes the settings invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mSessionId);
    }

    public int getRefreshInterval() {
        return mRefreshInterval != null ? mRefreshInterval : defaultRefreshInterval;
    }

    /**
     * Returns a boxed Integer, unlike getRefreshInterval, but never null because the default
     * replaces a missing value.
     */
    public Integer getTimeOutToCancelRequest() {
        return mTimeOutToCancelRequest != null ? mTimeOutToCancelRequest : defaultTimeOutInterval;
    }

    public String getLiveSlidesUrl() {
        // An absent or empty session_url selects the default template.
        String liveslidesUrlTemplate = TextUtils.isEmpty(mLiveSlidesUrlTemplate) ? defaultLiveSlidesUrlTemplate : mLiveSlidesUrlTemplate;
        RenderValues renderValues = new RenderValues();
        // Only session_id is put into the render values, so the template's other placeholders get
        // no value from this method.
        renderValues.put("session_id", mSessionId);
        return TemplateRenderer.render(liveslidesUrlTemplate, renderValues);
    }

}
