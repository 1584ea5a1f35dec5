/*
 * Implements the player event listener so that only player metadata reaches the reactions sync;
 * all other player callbacks are accepted and ignored.
 */
package o

internal class MetadataListener(private val sync: ReactionsSync) : PlayerEventListener {
    override fun onMetaData(metdata: Map<*, *>?) {
        // The map, including a null one, is passed through unchanged; the sync decides how to read
        // it.
        sync.readMetadata(metdata)
    }

    override fun onSubtitlesTracksInfoChanged(tracks: List<*>?) {
        // noop
    }

    override fun onMutedStateChanged(muted: Boolean) {
        // noop
    }

    override fun sendStatistics(
        action: String?,
        category: String?,
        label: String?,
        error: String?,
        innerRetriesCount: String?,
        publishedContainerId: String?,
        webRetriesCount: Int,
        webMaxRetries: Int,
        webRetryOrderIndex: Long,
        containerId: String?
    ) {
        // noop
    }

    override fun onRenderedFirstFrame() {
        // noop
    }

    override fun onLoadingChanged(enabled: Boolean) {
        // noop
    }
}
