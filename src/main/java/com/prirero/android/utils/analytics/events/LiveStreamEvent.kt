/*
 * Describes a video analytics event as a data object whose fields map to snake_case JSON keys
 * through Jackson annotations. The base event is always named video and gets the document id and
 * type. Nested classes carry network and player details.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

class LiveStreamEvent(
    @JsonProperty("document_id")
    docId: String,
    @JsonProperty("document_type")
    docType: String?,
    val player: LiveStreamEvent.PlayerEvent? = null,
    val network: NetworkInfo,
    @JsonProperty("playlist_id")
    val playlistId: String? = null,
    @JsonProperty("video_session_id")
    val videoSessionId: String? = null,
    @JsonProperty("playlist_bandwidth")
    val bandwidth: Int? = null,
    @JsonProperty("playlist_codecs")
    val codecs: String? = null,
    @JsonProperty("playlist_resolution")
    val resolution: String? = null,
    @JsonProperty("playlist_uri")
    val playlistUri: List<String>? = null
) : PrireRoAnalyticsEvent("video", docId, docType) {

    /**
     * Network details; saveData defaults to true when it is not given.
     */
    class NetworkInfo(
        val effectiveType: String, val saveData: Boolean = true
    )

    /**
     * Player details, where videoTime is the only field without a default.
     */
    class PlayerEvent(
        val source: Source? = null,
        @JsonProperty("buffer_count")
        val bufferCount: Int? = null,
        @JsonProperty("video_time")
        val videoTime: Long
    ) {
        /**
         * Media source of the player; both fields may be null.
         */
        class Source(
            val src: String?,
            val type: String?
        )
    }
}
