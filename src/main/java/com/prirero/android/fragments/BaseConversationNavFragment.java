/*
 * Nav fragment base that reads conversation data from the nav document's data-source context: the
 * conversation id, and the participants as a string map.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.BaseNavView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends BaseNavView>
        extends NavFragment<ND, V> {

    /**
     * A missing "conversation_id" yields "", never null.
     */
    public String getConversationId() {
        final Object convId = navDoc.getDsContext().get("conversation_id");
        return convId == null ? "" : convId.toString();
    }

    public Map<String, String> getAllParticipants() {

        // A value that cannot be typed as a map is logged by CouchTyper and treated as null, which
        // gives an empty immutable map.
        final Map<String, String> allParticipants = CouchTyper.toMap(
                navDoc.getDsContext().get("participants"), CouchTyper.FAIL.LOG);

        return (allParticipants == null ?
                    Collections.<String, String>emptyMap() :
                    allParticipants
        );
    }
}
