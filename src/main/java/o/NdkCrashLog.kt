package o

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player controller that a player view shows ([VideoPlayerView.setController]):
 * owns one ExoPlayer, loads a video or stream into it, plays, pauses and mutes it, and reports the
 * player's events to [listeners]. Live streams have no position to seek, so their playback
 * controls are hidden. Its load/setPlaying are the names the feed's and live stream's callers use.
 */
class NdkCrashLog(context: Context) {
    @JvmField
    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    @JvmField
    val listeners: MutableList<PlayerEventListener> = CopyOnWriteArrayList()


    init {
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                listeners.forEach { it.onRenderedFirstFrame() }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                listeners.forEach { it.onLoadingChanged(isLoading) }
            }

            override fun onMetadata(metadata: Metadata) {
                // Timed ID3 text frames, keyed by their description (or frame id when it has none).
                val values = HashMap<String, Any>()
                for (i in 0 until metadata.length()) {
                    val entry = metadata.get(i)
                    if (entry is TextInformationFrame) {
                        entry.values.firstOrNull()?.let { values[entry.description ?: entry.id] = it }
                    }
                }
                listeners.forEach { it.onMetaData(values) }
            }

            override fun onTracksChanged(tracks: Tracks) {
                val subtitles = ArrayList<SubtitleTrack>()
                for (group in tracks.groups) {
                    if (group.type != C.TRACK_TYPE_TEXT) continue
                    for (i in 0 until group.length) {
                        val format = group.getTrackFormat(i)
                        subtitles.add(SubtitleTrack(group.mediaTrackGroup.hashCode(), format.label,
                            format.language, group.isTrackSelected(i)))
                    }
                }
                listeners.forEach { it.onSubtitlesTracksInfoChanged(subtitles) }
            }
        })
    }

    /** Autoplay on hold: while set, the feed's scroll tracker (ScrollPlaybackTracker) starts or switches no video. */
    @JvmField
    var isSuspended: Boolean = false

    /** The listener of the video that plays; the scroll tracker drops it when no video row is in view. */
    @JvmField
    var listener: PlayerEventListener? = null

    /** Stops the playback (the scroll tracker, when no video row is in view). */
    fun stopRecording() {
        setPlaying(false)
    }

    fun load(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    /** Plays the loaded media (as soon as it is ready) or pauses it. */
    fun setPlaying(playing: Boolean) {
        player.playWhenReady = playing
    }

    fun isMuted(): Boolean = player.volume == 0f

    fun setMuted(muted: Boolean) {
        if (muted == isMuted()) return
        player.volume = if (muted) 0f else 1f
        listeners.forEach { it.onMutedStateChanged(muted) }
    }

    fun shouldHidePlaybackControls(): Boolean = player.isCurrentMediaItemLive

    fun release() {
        listeners.clear()
        player.release()
    }
}
