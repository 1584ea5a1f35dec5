package com.prirero.android.modules.meeting.data;

import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The nav doc of the new-meeting screen (NewMeetingNavUi): the meeting edited (none for a new one),
 * the durations offered (each a map of templates for "duration" and "title"), the templates that
 * make a participant a recipient ("pid", "token", "search", "name"), and its scripts.
 */
public class MeetingNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    private MeetingData meeting;
    private List<Map<String, Object>> durations = new ArrayList<>();
    private ParticipantList participantList = new ParticipantList();
    private Actions actions = new Actions();
    /** The participants' part, whose data source (a nav doc's) o.SourceLoadCoroutine loads. */
    private NavDoc participants = new NavDoc();

    public MeetingData getMeeting() {
        return meeting;
    }

    public List<Map<String, Object>> getDurations() {
        return durations;
    }

    public ParticipantList getParticipantList() {
        return participantList;
    }

    public Actions getActions() {
        return actions;
    }

    public NavDoc getParticipants() {
        return participants;
    }

    public static class ParticipantList implements Serializable {

        private static final long serialVersionUID = 1L;

        private Map<String, Object> mustacheTemplates = new HashMap<>();

        public Map<String, Object> getMustacheTemplates() {
            return mustacheTemplates;
        }
    }

    /** The screen's scripts: the action button's deletes a meeting (with its id), the create button's saves the form. */
    public static class Actions implements Serializable {

        private static final long serialVersionUID = 1L;

        private AppScriptInfo actionButton;
        private AppScriptInfo createButton;

        public AppScriptInfo getActionButton() {
            return actionButton;
        }

        public AppScriptInfo getCreateButton() {
            return createButton;
        }
    }
}
