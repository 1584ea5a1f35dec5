package o

/**
 * Receives the events of a player controller ([NdkCrashLog]): the first rendered frame, mute and
 * loading changes, timed metadata and the subtitle tracks on offer.
 */
interface PlayerEventListener {
    fun onRenderedFirstFrame()
    fun onMutedStateChanged(isMuted: Boolean)
    fun onMetaData(metadata: Map<*, *>?)
    fun onSubtitlesTracksInfoChanged(subtitles: List<*>?)
    fun sendStatistics(event: String?, category: String?, action: String?, label: String?, utmSource: String?, utmMedium: String?, screenWidth: Int, screenHeight: Int, timestamp: Long, metadata: String?)
    fun onLoadingChanged(isLoading: Boolean)
}
