/*
 * Runs ScrollPlaybackTracker over a three-row RecyclerView laid out in a 100x400 box, then checks
 * which Row holders are playing after each pass. Passes come either from allocate or from the idle
 * scroll callback on resultReceiver. Between passes the test changes the rows' playable flags and
 * the VideoRepository controller's suspended and playing state. Each assertion therefore builds on
 * the state left by the steps before it.
 */
package o

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.VideoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feed's video autoplay (the blocks list's scroll tracker): when the list comes to rest, the
 * first video row in view that can play starts and the one before stops; with none in view the
 * shared player stops; while autoplay is suspended nothing changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScrollPlaybackTest {
    /**
     * Records start and stop in `playing`, so the tracker's effect on each row can be read back.
     * `playable` is a var so the test can withdraw a row between passes.
     */
    class Row(view: View, var playable: Boolean) : RecyclerView.ViewHolder(view), SubtitleTrack.Playback {
        var playing = false
        override fun start() { playing = true }
        override fun stop() { playing = false }
        override fun isPlayable() = playable
        override fun isStopped() = !playing
    }

    @Test
    fun theFirstPlayableRowInViewPlays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = VideoRepository.setup(activity).controller
        val rows = ArrayList<Row>()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<Row>() {
                override fun getItemCount() = 3
                // Each position gets its own view type, so onCreateViewHolder makes row 0
                // unplayable and rows 1 and 2 playable.
                override fun getItemViewType(position: Int) = position
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    Row(View(activity).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }, viewType > 0).also { rows.add(it) }
                override fun onBindViewHolder(holder: Row, position: Int) {}
            }
            // With 100-pixel rows in a 400-pixel height, all three rows lie in view (0 to 300)
            // before tracking starts.
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 400)
        }
        val tracker = ScrollPlaybackTracker()
        list.addOnScrollListener(tracker.resultReceiver)

        tracker.allocate(list)
        assertEquals(listOf(false, true, false), rows.map { it.playing })

        rows[1].playable = false
        // Sending SCROLL_STATE_IDLE to the listener stands for the list coming to rest. Row 1 now
        // refuses, so row 2 starts and row 1 stops.
        tracker.resultReceiver.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(listOf(false, false, true), rows.map { it.playing })

        // While suspended, the pass leaves row 2 playing even though it has just become
        // unplayable.
        controller.isSuspended = true
        rows[2].playable = false
        tracker.allocate(list)
        assertEquals(listOf(false, false, true), rows.map { it.playing })

        controller.isSuspended = false
        // With the controller marked playing and no playable row in view, the pass stops row 2 and
        // clears the shared player's playWhenReady.
        controller.setPlaying(true)
        tracker.allocate(list)
        assertEquals(listOf(false, false, false), rows.map { it.playing })
        assertFalse(controller.player.playWhenReady)
    }
}
