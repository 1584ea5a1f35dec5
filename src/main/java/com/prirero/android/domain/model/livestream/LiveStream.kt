package com.prirero.android.domain.model.livestream

/**
 * A live stream session: its state, whether its events come over web sockets, the cookies its
 * player sends and the parameters its analytics are tagged with, and
 * whether it runs without a video stream (questions and polls only), whether questions are moderated,
 * and its live captions.
 */
data class LiveStream(
    val state: State? = null,
    val useWebSockets: Boolean = false,
    val cookies: String? = null,
    val analyticParams: Map<String, Any?>? = null,
    val streamLess: Boolean = false,
    val qnaModerationEnabled: Boolean? = null,
    val liveCaptionsEnabled: Boolean? = null,
    /** The captions' names by their track label ("caption_en" -> "English"). */
    val liveCaptionsLabels: Map<String, String>? = null,
) {
    enum class State { PENDING, LIVE, PUBLISHED, FINISHED }
}
