package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The document of a media screen ("media_nav", MediaNavFragment): the audio or video file it
 * plays. Declared nowhere in the first commit; the JSON key "url" is chosen.
 */
public class MediaNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
