package com.prirero.android.ui.livestream

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import internal.TrHelper
import java.time.Duration
import o.PlayerRepository
import org.junit.After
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
 * The live stream screen's compose content, in a plain host behind the live stream activity's check
 * and the hidden URL builder (see LiveStreamScreenViewModelTest). Compose keeps its main-thread
 * dispatchers in static state made by the first test that composes, which a later test's window can't
 * recompose with; naming an instrumented package (one that holds no class) gives this class a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.prirero.android.ui.livestream.sandbox"])
class LiveStreamScreenTest {

    @After
    fun tearDown() {
        AppGraph.eventSession().activeEvent = null
        TrHelper.getInstance().update(null)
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

    // The screen's content: the stream with its poll and questions; the highlighted question stands in
    // the Q&A banner until its close button hides it; a question asked in its dialog reaches the node
    // and shows once the questions reload; back with no message left ends the task.
    @Test
    fun theScreenShowsTheStreamAndAsksAQuestion() {
        val app = RuntimeEnvironment.getApplication()
        TrHelper.getInstance().update(mapOf("qna.answering_now" to "Answering now"))
        val player = PlayerRepository.setup(app)
        // The theme's colours need the app's instance, as in LiveStreamScreenViewModelTest.
        o.`DefaultAndroidInfoProvider$Companion`.application = app
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = LiveStreamComposeFragment().apply { arguments = LiveStreamComposeFragment.buildArguments(null, "ls-keynote") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val root = (screen.requireView() as ViewGroup).getChildAt(0)
        assertTrue(texts(root).contains("Loading…"))

        // The controller the screen's factory made, loaded once the event is set (behind the URL check).
        val controller = LiveStreamViewModel::class.java.getDeclaredField("repository")
            .apply { isAccessible = true }.get(screen.viewModel) as o.LiveStreamViewModel
        AppGraph.eventSession().activeEvent = event()
        controller.loadStream(0)
        controller.loadInitialState(0)
        until { texts(root).contains("Will the slides be shared?") }
        assertTrue(texts(root).contains("Poll running: MULTIPLE_CHOICE"))
        assertTrue(texts(root).containsAll(listOf("ANSWERING NOW", "Ana Costa")))
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until {
            // The banner leaves with its exit animation, which runs on frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            !texts(root).contains("ANSWERING NOW")
        }

        click(root, "Ask a question")
        nodes(root).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Is there a recording?"))
        click(root, "Send")
        try {
            // The questions reload as the presenter's signal would reload them, until the new one is in.
            until {
                controller.refreshQuestions(true, 0, emptyList(), false)
                Thread.sleep(100)
                texts(root).contains("Is there a recording?")
            }
            host.onBackPressedDispatcher.onBackPressed()
            assertTrue(host.isFinishing)
        } finally {
            host.supportFragmentManager.beginTransaction().remove(screen).commitNow()
            host.viewModelStore.clear()
            player.eventDispatcher.listeners.clear()
        }
    }

    private fun nodes(root: View): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        // Measured and laid out as a frame would: the Q&A list composes its rows as it is measured.
        root.forceLayout()
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { all.add(node); node.children.forEach(::walk) }
        walk((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun texts(root: View) = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun click(root: View, text: String) =
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            .config[SemanticsActions.OnClick].action!!.invoke()
}
