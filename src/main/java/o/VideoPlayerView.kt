/*
 * Wraps an ExoPlayer PlayerView in a RootLayout and binds it to an NdkCrashLog controller. The
 * init block looks up optional control views by id and wires the fullscreen, subtitles and mute
 * buttons. setController moves both the player listener and this view's registration from the old
 * controller to the new one, then syncs the mute button. Player events come back through the
 * PlayerEventListener overrides and through CuesListener, which re-centres subtitle cues. The
 * companion functions pass fullscreen and subtitle clicks to the PlayerViewListener set by
 * setListener, and do nothing when none is set.
 */
package o

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.reckitt.eventapp.R

/**
 * The attrs and defStyle given here are also passed to the inner PlayerView, so XML attributes
 * meant for the player apply to it.
 */
class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RootLayout(context, attrs, defStyle), PlayerEventListener {
    /**
     * Public and writable, but assigning it directly skips setController's steps, so no listeners
     * are moved and the mute button is not synced.
     */
    @JvmField
    var controller: NdkCrashLog? = null
    private var listener: PlayerViewListener? = null
    /**
     * A single instance is kept so that removeListener in setController removes the same object
     * that addListener registered.
     */
    private val playerListener: Player.Listener = CuesListener(this)
    private val playerView: PlayerView
    /**
     * These views are nullable because they are found by id in the player's layout; each stays
     * null when that id is missing, and every use checks for null.
     */
    private val controlsContainer: RootLayout?
    private val playButton: ImageButton?
    private val pauseButton: ImageButton?
    private val positionView: TextView?
    private val durationView: TextView?
    private val progressView: View?
    private val bufferingView: View?
    @JvmField
    val fullscreenButton: ImageButton?
    @JvmField
    val subtitlesButton: ImageButton?
    private val muteButton: ImageButton?
    private val subtitleView: SubtitleView?

    // Centres every incoming cue before it reaches the subtitle view
    private class CuesListener(private val callbacks: VideoPlayerView) : Player.Listener {
        // The incoming cues are never changed: each one is copied through buildUpon with centre
        // alignment set and its other properties kept. For example, two left-aligned cues become
        // two new centred cues in the same order. When there is no subtitle view, the cues are
        // dropped.
        override fun onCues(cues: List<Cue>) {
            super.onCues(cues)
            if (callbacks.subtitleView != null) {
                // The list is sized to the input, since it holds exactly one copy per cue.
                val newCues = ArrayList<Cue>(cues.size)
                for (cue in cues) {
                    val cueBuilder = cue.buildUpon()
                    cueBuilder.setTextAlignment(Layout.Alignment.ALIGN_CENTER)
                    newCues.add(cueBuilder.build())
                }
                callbacks.subtitleView!!.setCues(newCues)
            }
        }
    }

    fun setListener(listener: PlayerViewListener?) {
        this.listener = listener
    }

    /**
     * The old player and controller are detached before the new ones are attached, so this view is
     * never registered twice. Passing null detaches everything and leaves the PlayerView with no
     * player.
     */
    fun setController(controller: NdkCrashLog?) {
        if (playerView.player != null) {
            playerView.player!!.removeListener(playerListener)
        }
        if (this.controller != null) {
            this.controller!!.listeners.remove(this)
        }
        this.controller = controller
        playerView.player = if (this.controller == null) null else this.controller!!.player
        if (playerView.player != null) {
            playerView.player!!.addListener(playerListener)
        }
        if (this.controller != null) {
            this.controller!!.listeners.add(this)
            if (muteButton != null) {
                // Sets the button from the new controller's current mute state, so it does not
                // keep the previous controller's state.
                muteButton.isSelected = this.controller!!.isMuted()
            }
        }
    }

    fun setShowControls(ifSet: Boolean) {
        playerView.useController = ifSet
    }

    /**
     * Keeps the inner PlayerView's visibility the same as this wrapper's.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        playerView.visibility = visibility
    }

    /**
     * When the controller asks for it, the play, pause, position, progress, duration and buffering
     * views are removed from the container. Nothing shown here adds them back, so later calls to
     * setController do not restore them.
     */
    override fun onRenderedFirstFrame() {
        if (controller != null && controller!!.shouldHidePlaybackControls()) {
            if (controlsContainer != null) {
                if (playButton != null) {
                    controlsContainer.removeView(playButton)
                }
            }
            if (controlsContainer != null) {
                if (pauseButton != null) {
                    controlsContainer.removeView(pauseButton)
                }
            }
            if (controlsContainer != null) {
                if (positionView != null) {
                    controlsContainer.removeView(positionView)
                }
            }
            if (controlsContainer != null) {
                if (progressView != null) {
                    controlsContainer.removeView(progressView)
                }
            }
            if (controlsContainer != null) {
                if (durationView != null) {
                    controlsContainer.removeView(durationView)
                }
            }
            if (controlsContainer != null) {
                if (bufferingView != null) {
                    controlsContainer.removeView(bufferingView)
                }
            }
        }
    }

    /**
     * The selected flag stands for "muted"; the mute click handler reads it to decide the next
     * state.
     */
    override fun onMutedStateChanged(isMuted: Boolean) {
        if (muteButton != null) {
            muteButton.isSelected = isMuted
        }
    }

    override fun onMetaData(metadata: Map<*, *>?) {}
    override fun onSubtitlesTracksInfoChanged(subtitles: List<*>?) {}
    /**
     * Zoom fills the view and crops the video where its aspect ratio does not match.
     */
    fun setResizeModeToZoom() {
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    /**
     * GONE takes the hidden subtitle view out of layout. The caption icon is updated even when
     * there is no subtitle view.
     */
    fun setShowSubtitles(isShow: Boolean) {
        if (subtitleView != null) {
            subtitleView.visibility = if (isShow) VISIBLE else GONE
        }
        val resource = if (isShow) R.drawable.ic_caption_on else R.drawable.ic_caption_off
        subtitlesButton?.setImageResource(resource)
    }

    override fun sendStatistics(event: String?, category: String?, action: String?, label: String?, utmSource: String?, utmMedium: String?, screenWidth: Int, screenHeight: Int, timestamp: Long, metadata: String?) {}
    /**
     * Shows the buffering view while loading and removes it from layout otherwise.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (bufferingView != null) {
            bufferingView.visibility = if (isLoading) VISIBLE else GONE
        }
    }

    /**
     * These static helpers take the view as a parameter and do nothing when no PlayerViewListener
     * is set.
     */
    companion object {
        @JvmStatic
        fun onFullscreenClick(callbacks: VideoPlayerView) {
            if (callbacks.listener != null) {
                callbacks.listener!!.onFullscreenClick()
            }
        }

        @JvmStatic
        fun onSubtitlesClick(callbacks: VideoPlayerView) {
            if (callbacks.listener != null) {
                callbacks.listener!!.onSubtitlesClick()
            }
        }
    }

    /**
     * The PlayerView must be created and added first, because all the id lookups below search its
     * inflated layout.
     */
    init {
        playerView = PlayerView(context, attrs, defStyle)
        val params = RootLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.startToStart = 0
        params.topToTop = 0
        addView(playerView, params)
        // Turns the controller's View visibility into a Boolean that is true only for VISIBLE.
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            if (listener != null) {
                listener!!.onControllerVisibilityChanged(visibility == VISIBLE)
            }
        })
        // The playback views are searched only inside controls_container, so they are all null if
        // that container is missing; the fullscreen, subtitles, mute and subtitle views are
        // searched across the whole PlayerView.
        controlsContainer = playerView.findViewById(R.id.controls_container)
        playButton = controlsContainer?.findViewById(R.id.exo_play)
        pauseButton = controlsContainer?.findViewById(R.id.exo_pause)
        positionView = controlsContainer?.findViewById(R.id.exo_position)
        durationView = controlsContainer?.findViewById(R.id.exo_duration)
        progressView = controlsContainer?.findViewById(R.id.exo_progress)
        bufferingView = controlsContainer?.findViewById(R.id.exo_buffering)
        fullscreenButton = playerView.findViewById(R.id.controls_fullscreen_button)
        subtitlesButton = playerView.findViewById(R.id.controls_subtitles_button)
        muteButton = playerView.findViewById(R.id.exo_mute)
        subtitleView = playerView.findViewById(R.id.exo_subtitles)
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        fullscreenButton?.setOnClickListener(NdkNetworkInfoDataWriter(this))
        subtitlesButton?.setOnClickListener(RumOkHttpUploaderV2(this))
        // The requested state is the inverse of the button's selected flag, so that flag must
        // track the real mute state, as setController and onMutedStateChanged keep it.
        muteButton?.setOnClickListener(View.OnClickListener { v ->
            if (controller != null) {
                controller!!.setMuted(!v.isSelected)
            }
        })
        // Makes the wrapper itself clickable and focusable, including in touch mode.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
