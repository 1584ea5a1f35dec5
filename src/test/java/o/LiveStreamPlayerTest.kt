package o

import android.app.Activity
import android.app.Application
import android.widget.ImageButton
import com.google.android.exoplayer2.ui.PlayerView
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A live stream set up on the player view (o.VideoPlayerView) with a controller
// that owns an ExoPlayer: the view shows the controller's player, its mute button mutes the player
// and follows the controller's mute events, its fullscreen button reaches the listener, and a
// controller swapped out no longer reaches the view.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamPlayerTest {
    @Test
    fun aStreamIsShownMutedAndDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = VideoPlayerView(activity)
        val controller = NdkCrashLog(activity)
        controller.load("file:///live/stream.mp4")
        var fullscreenClicks = 0
        view.setListener(object : PlayerViewListener {
            override fun onFullscreenClick() { fullscreenClicks++ }
            override fun onSubtitlesClick() {}
            override fun onControllerVisibilityChanged(isVisible: Boolean) {}
        })
        view.setController(controller)

        val playerView = view.getChildAt(0) as PlayerView
        assertSame(controller.player, playerView.player)
        assertEquals("file:///live/stream.mp4", controller.player.currentMediaItem!!.localConfiguration!!.uri.toString())

        val mute = playerView.findViewById<ImageButton>(R.id.exo_mute)
        assertFalse(mute.isSelected)
        mute.performClick()
        assertEquals(0f, controller.player.volume)
        assertTrue(mute.isSelected)

        view.fullscreenButton!!.performClick()
        assertEquals(1, fullscreenClicks)

        view.setController(null)
        assertNull(playerView.player)
        controller.setMuted(false)
        assertTrue(mute.isSelected)
        controller.release()
    }

    // A live stream is mostly an HLS playlist (.m3u8): the controller's player takes it (the HLS module's source).
    @Test
    fun anHlsLiveStreamLoads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = NdkCrashLog(activity)
        controller.load("file:///live/hall-b/index.m3u8")
        assertEquals("file:///live/hall-b/index.m3u8", controller.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        controller.release()
    }
}
