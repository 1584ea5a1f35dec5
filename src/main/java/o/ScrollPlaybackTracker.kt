/*
 * Chooses which RecyclerView item plays once scrolling settles, stopping the previous item and
 * starting the new one. resultReceiver is a scroll listener that calls allocate only when the
 * scroll state becomes idle. allocate reads the visible position range from the layout manager and
 * scans those view holders in order for the first PlayableItem whose isPlayable() is true. It then
 * swaps the item held in companionRef. PlaybackRepository must be set up first, because allocate
 * raises IllegalStateException through error() otherwise, and nothing changes while the
 * repository's controller reports itself suspended.
 */
package o

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference
import common.VideoRepository as PlaybackRepository
import o.SubtitleTrack.Playback as PlayableItem

class ScrollPlaybackTracker {
    /**
     * Allocated on first use and reused on later calls; because of the span check it only ever has
     * one slot.
     */
    private lateinit var spanPositions: IntArray

    /**
     * The item currently started, held weakly; if its holder is collected, get() yields null and
     * the next allocate treats that as no active item.
     */
    @JvmField
    var companionRef: WeakReference<PlayableItem?> = WeakReference(null)

    /**
     * Attach this to the RecyclerView; dragging and settling states are ignored, so the item is
     * only reselected after motion stops.
     */
    @JvmField
    val resultReceiver: androidx.recyclerview.widget.RecyclerView.OnScrollListener =
        object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    allocate(recyclerView)
                }
            }
        }

    /**
     * Public, so it can also be called directly to re-evaluate without a scroll event.
     */
    fun allocate(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        val repository = PlaybackRepository.getInstance()
            ?: error(
                "You have to setup the repository before accessing " +
                        "it using setup(context) method."
            )
        // Returning here leaves companionRef untouched and neither stops nor starts anything.
        if (repository.controller.isSuspended) {
            return
        }
        val layoutManager = recyclerView.layoutManager ?: return

        var firstVisiblePosition = -1
        var lastVisiblePosition = -1
        // Layout managers other than these two leave both positions at -1, and the range check
        // below returns.
        when (layoutManager) {
            is androidx.recyclerview.widget.LinearLayoutManager -> {
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // Only single-span layouts are tracked
                if (layoutManager.spanCount == 1) {
                    // The lateinit check makes the array a one-time allocation shared by every
                    // later call.
                    if (!::spanPositions.isInitialized) {
                        spanPositions = IntArray(layoutManager.spanCount)
                    }
                    firstVisiblePosition =
                        layoutManager.findFirstVisibleItemPositions(spanPositions).firstOrNull() ?: -1

                    lastVisiblePosition =
                        layoutManager.findLastVisibleItemPositions(spanPositions).firstOrNull() ?: -1
                }
            }
        }
        // -1 means nothing visible or an unsupported layout; returning keeps whatever item is
        // already playing.
        if (
            firstVisiblePosition < 0 ||
            lastVisiblePosition < 0 ||
            lastVisiblePosition < firstVisiblePosition
        ) {
            return
        }

        // Example: positions 3..6 are visible, 3 is not playable and 4 is, so 4 is chosen and 5
        // and 6 are not checked; positions without a bound holder return null and are skipped.
        var newActiveCompanion: PlayableItem? = null
        run l1@{
            for (i in firstVisiblePosition..lastVisiblePosition) {
                val companion = recyclerView.findViewHolderForAdapterPosition(i)
                if (companion
                        is PlayableItem && companion.isPlayable()
                ) {
                    newActiveCompanion = companion
                    return@l1
                }
            }
        }

        // Compared with equals; a changed choice first stops the old item, then stores and starts
        // the new one.
        if (companionRef.get() != newActiveCompanion) {
            companionRef.get()
                ?.stop()

            companionRef =
                WeakReference(newActiveCompanion)

            // With no playable item visible, the repository is fetched again and the controller's
            // listener is cleared and recording stopped, so this path can also throw if setup
            // never ran.
            companionRef.get()?.start() ?: run {
                val log = (PlaybackRepository.getInstance()
                    ?: error(
                        "You have to setup the repository before accessing " +
                                "it using setup(context) method."
                    )).controller
                log.listener = null
                log.stopRecording()
            }
        } else if (companionRef.get() == newActiveCompanion &&
            newActiveCompanion?.isStopped() == true
        ) {
            // In case we are moving to the same item, but it was stopped - we need to start it
            companionRef.get()?.start()
        }
    }
}
