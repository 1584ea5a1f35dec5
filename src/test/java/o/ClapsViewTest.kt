/*
 * Inflates the live session layout in a Robolectric activity with an active event whose node URL
 * is the StubServer's base URL. It then follows the claps view through three phases: the initial
 * count read from the server, a rise driven by player metadata, and cleanup after the animations
 * end. Finally, detaching the view must remove every listener it added to the player's dispatcher.
 */
package o

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/**
 * The live session's claps view (fragment_virtual_session's clapping_view): on screen with a stream
 * id it reads the stream's claps from the stand-in node; new claps in the player's metadata rise as
 * clap icons that fade and leave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClapsViewTest {

    @After
    fun tearDown() {
        // Clears the shared event session so the active event does not leak into other tests.
        AppGraph.eventSession().activeEvent = null
    }

    @Test
    fun showsNewClapsOnTopOfTheNodesCount() {
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
            "mix", "uuid", "pk", emptyMap(), StubServer.shared().baseUrl().removeSuffix("/"), "", "cat", emptyMap(),
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
        )
        // The player whose event dispatcher the view listens on; its listeners are called directly
        // below.
        val player = PlayerRepository.setup(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.reckitt.eventapp.R.style.AppTheme)
        val binding = FragmentVirtualSessionBinding.inflate(LayoutInflater.from(activity))
        val claps = binding.clappingView
        claps.streamId = "ls-keynote"
        activity.setContentView(binding.root)

        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to ten seconds, because the server count arrives
        // asynchronously.
        while (ReactionsSync.claps(claps).get() != 12 && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(100)
        // Drains posted main-thread work so that any view updates from the initial read are
        // applied before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12, ReactionsSync.claps(claps).get())
        assertEquals("the node's count shows no icons", 0, claps.childCount)

        // The is_live flag is sent on its own first; the claps count follows in a separate call.
        player.eventDispatcher.listeners.forEach { it.onMetaData(mapOf("is_live" to true)) }
        player.eventDispatcher.listeners.forEach { it.onMetaData(mapOf("reactions" to mapOf("claps" to 15))) }
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(15, ReactionsSync.claps(claps).get())
        // Going from 12 to 15 claps adds three child views, one per new clap. runOneTask runs only
        // the first task posted to the main looper.
        assertEquals(3, claps.childCount)

        // Advancing the main looper by five seconds lets every icon's animation end and its view
        // be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, claps.childCount)
        assertEquals(0, claps.runningAnimations.get())

        (binding.root as ViewGroup).removeView(claps)
        // Removing the view from its parent must unregister its metadata listener.
        assertTrue(player.eventDispatcher.listeners.isEmpty())
    }
}
