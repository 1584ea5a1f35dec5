package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The channel a post was written in, shown after the author's name ("Ann in Keynotes"). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedChannel {
    @JsonProperty("name")
    protected String name = "";
    @JsonProperty("preposition")
    protected String preposition = "";

    public String getName() {
        return name;
    }

    public String getPreposition() {
        return preposition;
    }
}
