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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import o.DrawCacheScope
import o.`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`
import o.DrawTarget
import o.LayoutReferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import shared.AppGraph
import shared.ProfileRowItems
import java.time.Duration

/**
 * The side menu's compose screen. CoreFragment.onCreate runs the integrity check and fails by design,
 * so the screen's view is built behind it, as the fragment would, with its nav doc, the screen shown
 * by the nav host (attached, not created). Compose keeps main-thread state from the first class that
 * draws a screen; naming an instrumented package (one that holds no class) gives this class a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.prirero.android.spotmanmenu.sandbox"])
class SpotManMenuComposeTest {

    // The rows outside the nav bar show; a tap on an item runs the item's events on the screen shown
    // (the menu), here opening the event list.
    @Test
    fun theMenuShowsItsRowsAndATapRunsTheRowsEvents() {
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val (host, nodes) = showMenu(controller, """
            {"id":"more","render":{"row_nav_render_type":"spotmansectionheaderrow_nav"},"mustache_templates":{"title":"More"}},
            {"id":"agenda","render":{"row_nav_render_type":"spotmanitemrow_nav"},"mustache_templates":{"title":"Agenda"},
             "events":[{"type":"tap","target":"prirero://openeventslist"}]},
            {"id":"bar","render":{"row_nav_render_type":"spotmanitemrow_nav"},"mustache_templates":{"title":"In the bar"},"is_in_nav_bar":true}""")
        assertEquals(listOf("More", "Agenda"), nodes.mapNotNull { text(it) })

        nodes.first { text(it) == "Agenda" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(R.id.fragment_event_list, NavHostFragment.findNavController(host).currentDestination!!.id)
        // The event list's own CoreFragment.onCreate stops at the integrity check, by design.
        runCatching { settle() }
        runCatching { controller.close() }
    }

    // The profile row shows the person's name, and its event-list word opens the event list.
    @Test
    fun theProfileRowOpensTheEventList() {
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val (host, nodes) = showMenu(controller, """
            {"id":"me","render":{"row_nav_render_type":"profilerow_nav"},"mustache_templates":{"title":"Ada Lovelace"}}""")
        assertEquals(listOf("Ada Lovelace", "Event list"), nodes.mapNotNull { text(it) })

        nodes.first { text(it) == "Event list" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(R.id.fragment_event_list, NavHostFragment.findNavController(host).currentDestination!!.id)
        runCatching { settle() }
        runCatching { controller.close() }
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
                val (_, nodes) = showMenu(controller, """
                    {"id":"agenda","render":{"row_nav_render_type":"spotmanitemrow_nav"},"mustache_templates":{"title":"Agenda"}}""")
                assertEquals(listOf("general.error"), nodes.mapNotNull { text(it) })
            }
        } finally {
            AppGraph.eventSession().activeEvent = null
        }
    }

    /** The menu of an enum doc with these elements, in the nav host: the host and the composed nodes. */
    private fun showMenu(controller: ActivityController<PrireRoActivity>, elements: String): Pair<Fragment, List<SemanticsNode>> {
        val activity = controller.get()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"id":"spotman","type":"enum_nav","elements":[$elements]}""", NavDoc::class.java) as EnumNavDoc
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = SpotManMenuComposeFragment()
        host.childFragmentManager.beginTransaction().add(screen, "menu")
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).setPrimaryNavigationFragment(screen).commitNow()
        NavFrg::class.java.getDeclaredField("_navDoc").apply { isAccessible = true }.set(screen, doc)
        val view = screen.onCreateView(activity.layoutInflater, null, null)
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        settle()
        return host to nodes((view as ViewGroup).getChildAt(0))
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString()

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

    // The new profile row's constraint blocks tie the element's edges to the anchor they are given.
    @Test
    fun theNewProfileRowsConstraintBlocksLinkTheirEdges() {
        val avatar = LayoutReferences.Reference("avatar")
        val name = DrawCacheScope("name")
        SpotManNewProfileDrawAction(avatar.anchor)(name)
        SpotManNewProfileDrawCallback10(avatar)(name)
        SpotManNewProfileDrawCallback11(avatar)(name)

        val target = DrawTarget()
        name.callbacks.forEach { it(target) }
        assertEquals(listOf(name.edge, name.edge, name.oppositeEdge, name.edge, name.oppositeEdge).map { it to avatar.anchor },
            target.applied)
    }

    // The row actions give the element's anchor their item's value.
    @Test
    fun theNewProfileRowsActionsHandTheirItemsOn() {
        val scope = `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`("avatar")
        SpotManNewProfileRow6Action(ProfileRowItems.Item(6))(scope)
        assertEquals(mapOf(scope.`MediaBrowserCompat$ItemReceiver` to 6), scope.values)
        SpotManNewProfileRow8Action(ProfileRowItems.Item(8))(scope)
        assertEquals(mapOf(scope.`MediaBrowserCompat$ItemReceiver` to 8), scope.values)
    }
}
