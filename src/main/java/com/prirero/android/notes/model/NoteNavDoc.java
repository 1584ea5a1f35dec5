package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The nav doc of a note screen (NoteNavUi): the note's parent and its scripts. */
public class NoteNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /** The id of the note shown; none for a new note. */
    @JsonProperty("doc_id")
    private String docId;
    /** The document a new note belongs to. */
    private String parentDocId;
    /** Switches of the screen, e.g. "allow_rich_media_text". */
    private Map<String, Object> features = new HashMap<>();
    private Actions actions = new Actions();

    public String getDocId() {
        return docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public Map<String, Object> getFeatures() {
        return features;
    }

    /** The "hide_session_link" switch: the note shows no link to its parent; a missing key counts as false. */
    public boolean hideSessionLink() {
        return Boolean.TRUE.equals(features.get("hide_session_link"));
    }

    public Actions getActions() {
        return actions;
    }

    /** The scripts of a note: open its parent, save it, delete it. */
    public static class Actions implements Serializable {

        private static final long serialVersionUID = 1L;

        private AppScriptInfo parent;
        private AppScriptInfo save;
        private AppScriptInfo deleteButton;

        public AppScriptInfo getParent() {
            return parent;
        }

        public AppScriptInfo getSave() {
            return save;
        }

        public AppScriptInfo getDeleteButton() {
            return deleteButton;
        }
    }
}
