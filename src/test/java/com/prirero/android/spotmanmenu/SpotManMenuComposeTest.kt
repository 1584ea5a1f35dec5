package com.prirero.android.spotmanmenu

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import com.prirero.android.domain.data.model.PrireRoEvent
import java.time.Duration

/**
 * The side menu's compose screen. CoreFragment.onCreate runs the integrity check and fails by design,
 * so the screen's view is built behind it, as the fragment would, with its nav doc: the rows outside
 * the nav bar show, and a tap on an item runs the item's events on the screen shown (the menu),
 * here opening the event list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpotManMenuComposeTest {

    @Test
    fun theMenuShowsItsRowsAndATapRunsTheRowsEvents() {
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        run {
            val activity = controller.get()
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"id":"spotman","type":"enum_nav","elements":[
                  {"id":"more","render":{"row_nav_render_type":"spotmansectionheaderrow_nav"},"mustache_templates":{"title":"More"}},
                  {"id":"agenda","render":{"row_nav_render_type":"spotmanitemrow_nav"},"mustache_templates":{"title":"Agenda"},
                   "events":[{"type":"tap","target":"prirero://openeventslist"}]},
                  {"id":"bar","render":{"row_nav_render_type":"spotmanitemrow_nav"},"mustache_templates":{"title":"In the bar"},"is_in_nav_bar":true}]}""",
                NavDoc::class.java
            ) as EnumNavDoc
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val screen = SpotManMenuComposeFragment()
            // Shown by the nav host, attached but not created: CoreFragment.onCreate is where the check runs.
            host.childFragmentManager.beginTransaction().add(screen, "menu")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).setPrimaryNavigationFragment(screen).commitNow()
            NavFrg::class.java.getDeclaredField("_navDoc").apply { isAccessible = true }.set(screen, doc)
            val view = screen.onCreateView(activity.layoutInflater, null, null)
            activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            settle()

            val nodes = nodes((view as ViewGroup).getChildAt(0))
            assertEquals(listOf("More", "Agenda"), nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() })

            nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Agenda" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(R.id.fragment_event_list, NavHostFragment.findNavController(host).currentDestination!!.id)
            // The event list's own CoreFragment.onCreate stops at the integrity check, by design.
            runCatching { settle() }
            runCatching { controller.close() }
        }
    }

    // With an active event the menu's values (RenderValues) stop at the hidden class table, by design:
    // the menu shows no rows, and its snackbar the error message (its key, without translations).
    @Test
    fun entriesThatCannotBeWorkedOutShowTheErrorMessage() {
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        try {
            Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
                val activity = controller.get()
                val doc = ObjectMapperFactory.getObjectMapper().readValue(
                    """{"id":"spotman","type":"enum_nav","elements":[
                      {"id":"agenda","render":{"row_nav_render_type":"spotmanitemrow_nav"},"mustache_templates":{"title":"Agenda"}}]}""",
                    NavDoc::class.java
                ) as EnumNavDoc
                val screen = SpotManMenuComposeFragment()
                activity.supportFragmentManager.beginTransaction().add(screen, "menu")
                    .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
                NavFrg::class.java.getDeclaredField("_navDoc").apply { isAccessible = true }.set(screen, doc)
                val view = screen.onCreateView(activity.layoutInflater, null, null)
                activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                settle()

                val texts = nodes((view as ViewGroup).getChildAt(0)).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
                assertEquals(listOf("general.error"), texts)
            }
        } finally {
            AppGraph.eventSession().activeEvent = null
        }
    }

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun nodes(root: View): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all.add(node)
            node.children.forEach(::walk)
        }
        walk((root as ViewRootForTest).semanticsOwner.rootSemanticsNode)
        return all
    }
}
