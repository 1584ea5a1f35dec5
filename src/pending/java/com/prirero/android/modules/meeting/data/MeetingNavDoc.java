package com.prirero.android.modules.meeting.data;

import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;

/** The nav doc of the new-meeting screen (NewMeetingNavUi): its scripts. */
public class MeetingNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    private Actions actions = new Actions();

    public Actions getActions() {
        return actions;
    }

    /** The screen's action button script (run to delete a meeting, with the meeting id). */
    public static class Actions implements Serializable {

        private static final long serialVersionUID = 1L;

        private AppScriptInfo actionButton;

        public AppScriptInfo getActionButton() {
            return actionButton;
        }
    }
}
