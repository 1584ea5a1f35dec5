/*
 * Builds the view analytics event either from a nav document or from explicit values, with JSON
 * names given for each constructor parameter.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.NavDoc

class NewNavEvent : PrireRoAnalyticsEvent {

    companion object {
        const val NAV_EVT_NAME = "view"
    }

    /**
     * When built from a NavDoc without fpType, this falls back to nav.
     */
    val fpType: String?

    constructor(navDoc: NavDoc): this(
        NAV_EVT_NAME,
        navDoc.id,
        navDoc.navtype,
        navDoc.fpType ?: "nav",
        navDoc.analyticParams?.get("do_not_track").let {
            // Only a real Boolean do_not_track counts; a missing map, a missing key or any other
            // type gives false.
            if (it is Boolean) it else false
        }
    )

    constructor(
        @JsonProperty("name") name: String,
        @JsonProperty("document_id") docId: String,
        @JsonProperty("document_type") docType: String,
        @JsonProperty("fp_type") fpType: String?,
        doNotTrack: Boolean
    ) : super(name, docId, docType, doNotTrack = doNotTrack) {
        this.fpType = fpType
    }
}
