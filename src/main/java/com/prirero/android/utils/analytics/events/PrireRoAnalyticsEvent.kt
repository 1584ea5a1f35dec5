/*
 * Describes an analytics event about a document, adding version, session and jitter fields to
 * Event, with Jackson annotations fixing the JSON key names.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import common.CrashDataProvider

/**
 * The defaults are evaluated for each new instance, so jitter is a fresh random value in 0..10000
 * inclusive and sessionId is read from CrashDataProvider at that moment; doNotTrack is left out of
 * the JSON.
 */
open class PrireRoAnalyticsEvent(
    val name: String,
    @JsonProperty("document_id") val docId: String,
    @JsonProperty("document_type") val docType: String?,
    @JsonProperty("app_version") val appVersion: String = "2.14.1",
    val jitter: Long = (0..10000L).random(),
    @field:JsonIgnore val doNotTrack: Boolean = false,
    @JsonProperty("session_id") val sessionId: String? = CrashDataProvider.getInstance().getSessionId()
) : Event(name, null)
