package com.prirero.android.ui.livestream

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import kotlinx.coroutines.runBlocking
import o.PlayerRepository
import o.throttledPostAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
 * The live stream screen's view model over the stream's controller and the stand-in node. With an
 * event set, its construction builds the stream's URL through the hidden class table and fails (by
 * design); the rest starts behind that check: built before the event is set, then loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamScreenViewModelTest {
    private val key = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

    @After
    fun tearDown() {
        AppGraph.eventSession().activeEvent = null
    }

    private fun event() = PrireRoEvent(
        "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
        "mix", "uuid", "pk", emptyMap(), StubServer.shared().baseUrl().removeSuffix("/"), "", "cat", emptyMap(),
        emptyMap(), emptyMap(), emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
    )

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun withAnEventTheScreenStopsAtTheHiddenUrlBuilder() {
        AppGraph.eventSession().activeEvent = event()
        val player = PlayerRepository.setup(RuntimeEnvironment.getApplication())
        val controller = o.LiveStreamViewModel()
        val error = assertThrows(IllegalStateException::class.java) {
            LiveStreamViewModel(SavedStateHandle(mapOf(key to "ls-keynote")), controller)
        }
        assertTrue(error.message!!.startsWith("hidden class table"))
        controller.stop()
        player.eventDispatcher.listeners.clear()
    }

    @Test
    fun showsTheStreamAndLimitsUnmoderatedQuestions() {
        val player = PlayerRepository.setup(RuntimeEnvironment.getApplication())
        val controller = o.LiveStreamViewModel()
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, viewModelFactory {
            initializer { LiveStreamViewModel(SavedStateHandle(mapOf(key to "ls-keynote")), controller) }
        })[LiveStreamViewModel::class.java]
        assertEquals(LiveStreamUiState.Loading, viewModel.pollState.value)

        AppGraph.eventSession().activeEvent = event()
        controller.loadStream(0)
        controller.loadInitialState(0)
        until { (viewModel.pollState.value as? LiveStreamUiState.Content)?.questions?.isNotEmpty() == true }
        val shown = viewModel.pollState.value as LiveStreamUiState.Content
        assertEquals(LiveStream.State.LIVE, shown.streamState)
        assertEquals("q-1", shown.highlightedQuestion!!.id)

        // Two questions within a minute go out without a message; the third is refused with the wait.
        runBlocking { repeat(3) { viewModel.throttledPostAction("Question $it", false) } }
        assertEquals(2, viewModel.postCount)
        assertEquals(listOf("qna.input.qna_limit"), viewModel.messages.value.map { it.text })
        viewModel.removeItem(viewModel.messages.value.single().id)
        assertTrue(viewModel.messages.value.isEmpty())

        store.clear()
        assertTrue(player.eventDispatcher.listeners.isEmpty())
    }

    // The functions' launcher opens the live stream activity, which stops at its hidden strings (by
    // design); behind it, its graph's screen opens the stream through its view model.
    @Test
    fun launcherOpensTheActivityWhichStopsAtItsCheckAndTheScreenBehindIt() {
        val app = RuntimeEnvironment.getApplication()
        val intent = common.LiveSessionLauncher.intentForLiveStream(app, null, "ls-keynote")
        assertEquals(o.LiveStreamActivity::class.java.name, intent.component!!.className)
        // Its theme colours need the app's instance, which MainApplication (behind its checks) sets, as the
        // launcher activity does for ThemeHelper here; then onCreate reads its hidden strings and stops.
        o.`DefaultAndroidInfoProvider$Companion`.application = app
        assertThrows(android.content.res.Resources.NotFoundException::class.java) {
            Robolectric.buildActivity(o.LiveStreamActivity::class.java, intent).create()
        }

        val player = PlayerRepository.setup(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = LiveStreamComposeFragment().apply { arguments = LiveStreamComposeFragment.buildArguments(null, "ls-keynote") }
        host.supportFragmentManager.beginTransaction().add(screen, "live").commitNow()
        assertTrue(internal.ServiceLocator.liveStreamRegistry().contains("ls-keynote"))
        assertTrue(player.eventDispatcher.listeners.size >= 2)
        assertEquals(false, screen.enterPipMode())
        host.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        host.viewModelStore.clear()
        assertTrue(player.eventDispatcher.listeners.isEmpty())
    }
}
