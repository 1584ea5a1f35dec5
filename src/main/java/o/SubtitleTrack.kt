/*
 * Holds one subtitle track's group hash, optional label and language, and whether it is selected.
 */
package o

data class SubtitleTrack(
    val trackGroupHash: Int,
    val label: String?,
    val lang: String?,
    val selected: Boolean
) {
    interface Playback {
        fun start()
        fun stop()
        fun isPlayable(): Boolean
        fun isStopped(): Boolean
    }
}
