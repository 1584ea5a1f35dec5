package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;

/** The script a tap on a card runs: its path and its params as JSON. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockAction {
    protected String actionPath;
    protected JsonNode actionParams;

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParams;
    }
}
