package com.prirero.android.ui.player

import android.app.Application
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.ui.PlayerView
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The video player screen as the feed opens it (PlayerFragment.newBundle(url, title, true)): the
// video is loaded into ExoPlayer and starts at once, the toolbar shows the title, the mute button
// mutes the player and says so, and the player is let go with the view.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerFragmentTest {
    @Test
    fun aFeedVideoPlaysMutesAndIsReleased() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PlayerFragment().apply { arguments = PlayerFragment.newBundle("file:///feed/keynote.mp4", "Keynote", true) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        assertEquals("Keynote", root.findViewById<Toolbar>(R.id.toolbar).title)
        val player = root.findViewById<PlayerView>(R.id.player_view).player!!
        assertEquals("file:///feed/keynote.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)

        val mute = root.findViewById<Button>(R.id.button_mute_player)
        mute.performClick()
        assertEquals(0f, player.volume)
        assertEquals(activity.getString(R.string.player_unmute), mute.text.toString())

        val playerView = root.findViewById<PlayerView>(R.id.player_view)
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull(playerView.player)
    }
}
