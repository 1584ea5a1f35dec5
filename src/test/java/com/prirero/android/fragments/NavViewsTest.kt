/*
 * Robolectric tests that build single nav screens and check their views: the document screen's
 * loading bar, the carousel's pages and loading bar, a toolbar action's enabled state while its
 * script runs, and the agenda's theming. Every test goes through behindTheCheck, which clears the
 * active event, starts a PrireRoActivity, attaches the screen without creating it, and then runs
 * the test body. Each body sets navDoc before it builds the view, because the view is made from
 * that document.
 */
package com.prirero.android.fragments

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import o.CarouselNavView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import java.time.Duration

/**
 * Nav screens built behind CoreFragment.onCreate's integrity check (it fails by design): each
 * screen's fragment is attached but not created, and its nav view is made with a nav doc decoded
 * as the app decodes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavViewsTest {

    /**
     * The document is decoded by the app's own mapper into NavDoc. The tests cast the result to
     * DocumentNavDoc or AgendaNavDoc, so they depend on the "type" field choosing the subclass. A
     * mismatched type makes the cast throw ClassCastException.
     */
    private fun doc(json: String): NavDoc = ObjectMapperFactory.getObjectMapper().readValue(json, NavDoc::class.java)

    private fun <F : NavFragment<*, *>> behindTheCheck(screen: F, test: (PrireRoActivity, F) -> Unit) {
        // The event session is shared across tests, so clearing it keeps an event set by an
        // earlier test out of this screen.
        AppGraph.eventSession().activeEvent = null
        // use closes the controller when the body returns or throws, so a failed assertion still
        // tears the activity down.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Capping the lifecycle at INITIALIZED attaches the fragment without running its
            // onCreate. commitNow makes sure it is attached before the test body runs.
            activity.supportFragmentManager.beginTransaction().add(screen, "screen")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            test(activity, screen)
        }
    }

    @Test
    fun documentScreenShowsItsLoadingBar() = behindTheCheck(DocumentNavFragment()) { activity, screen ->
        screen.navDoc = doc("""{"id":"terms","type":"document_nav","title":"Terms"}""") as DocumentNavDoc
        // onCreateView is called directly with no container; the !! asserts that it returned a
        // view.
        val view = screen.onCreateView(activity.layoutInflater, null, null)!!
        val bar = view.findViewById<View>(R.id.loading_progressBar)
        // navView is set by the onCreateView call above.
        screen.navView!!.showLoading()
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun carouselPagesRenderTheirTemplatesFromTheItems() = behindTheCheck(CarouselNavFragment()) { activity, screen ->
        val nav = doc("""{"id":"intro","type":"carousel_nav","mustache_templates":{"title":"{{title}}!","img":"{{img}}"}}""")
        screen.navDoc = nav
        val root = activity.layoutInflater.inflate(R.layout.fragment_carousel_nav_view, null)
        // The view is built by hand over a freshly inflated layout, not through onCreateView.
        val view = CarouselNavView(screen, nav, root)
        view.pagerAdapter.items = listOf(mapOf("title" to "Welcome", "img" to "a.png"), mapOf("title" to "Agenda", "img" to "b.png"))
        // A ViewPager throws if its adapter's count changes without this notification.
        view.pagerAdapter.notifyDataSetChanged()
        assertSame(view.pagerAdapter, root.findViewById<ViewPager>(R.id.pager).adapter)
        assertEquals(2, view.pagerAdapter.count)
        // Index 1 is the second item, so title gives "Agenda!" and img gives "b.png".
        val page = view.pagerAdapter.getItem(1)
        assertEquals("Agenda!", page.requireArguments().getString("title"))
        assertEquals("b.png", page.requireArguments().getString("img"))
    }

    @Test
    fun carouselHidesItsLoadingBarOnceItsItemsCome() = behindTheCheck(CarouselNavFragment()) { activity, screen ->
        val nav = doc("""{"id":"intro","type":"carousel_nav","mustache_templates":{"title":"{{title}}"}}""")
        screen.navDoc = nav
        val root = activity.layoutInflater.inflate(R.layout.fragment_carousel_nav_view, null)
        // Showing the loading bar first means the GONE checked below can only come from the
        // action.
        CarouselNavView(screen, nav, root).showLoading()
        // The action is a suspend invoke, so it runs inside runBlocking with the loaded items.
        runBlocking { HideSearchResultsAction(screen)(listOf(mapOf("title" to "Welcome"))) }
        assertEquals(View.GONE, root.findViewById<View>(R.id.loading_progressBar).visibility)
    }

    @Test
    fun aNavigationBarActionIsDisabledWhileItsScriptRuns() = behindTheCheck(DocumentNavFragment()) { activity, screen ->
        screen.navDoc = doc("""{"id":"terms","type":"document_nav","navigation_bar_actions":[{"title":"Share","path":"share.js"}]}""") as DocumentNavDoc
        // The toolbar must be set before onCreateOptionsMenu, because the menu under test is read
        // from it.
        screen.toolbar = Toolbar(activity)
        val menu = screen.toolbar!!.menu as MenuBuilder
        screen.onCreateOptionsMenu(menu, activity.menuInflater)
        val item = menu.getItem(0)
        assertEquals("Share", item.title)
        // Performing the item starts share.js, which disables the item at once.
        menu.performItemAction(item, 0)
        assertEquals(false, item.isEnabled)
        // The script finishes asynchronously, so the test advances the main looper 50 ms at a time
        // for up to 5 s of wall time until the item is re-enabled.
        val until = System.currentTimeMillis() + 5000
        while (!item.isEnabled && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(true, item.isEnabled)
    }

    @Test
    fun agendaScreenTintsItsFiltersChipAndRoundsItsCalendar() = behindTheCheck(AgendaNavFragment()) { activity, screen ->
        screen.navDoc = doc("""{"id":"agenda","type":"agenda_nav","title":"Agenda"}""") as AgendaNavDoc
        screen.onCreateView(activity.layoutInflater, null, null)
        val holder = screen.navView!!.holder
        // The chip's default background colour must equal the theme's primary colour.
        assertEquals(Themer.primaryColor()!!.toInt(), holder.appliedFiltersChip.chipBackgroundColor!!.defaultColor)
        // Clipping the calendar frame to its outline is what gives it rounded corners.
        assertEquals(true, holder.flCalendar.clipToOutline)
    }
}
