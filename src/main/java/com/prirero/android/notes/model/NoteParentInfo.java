package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The parent of a note as the backend sends it: its raw action maps ("method", "params").
 * NoteNavDocView.normalizeActions turns the runscript ones into AppScriptInfo entries of actions.
 */
public class NoteParentInfo {
    @JsonProperty("title")
    private String title;

    @JsonProperty("actions")
    private List<Map<String, Object>> actionsData = new ArrayList<>();

    @JsonIgnore
    private final List<AppScriptInfo> actions = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<Map<String, Object>> getActionsData() {
        return actionsData;
    }

    public List<AppScriptInfo> getActions() {
        return actions;
    }
}
