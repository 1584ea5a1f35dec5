/*
 * Robolectric tests of the settings screen opened the way OpenAppSettingsFunction opens it inside
 * a running PrireRoActivity, plus one test of NavFrgMenuTarget. activeEvent installs an event that
 * differs only in its manifest. openSettings then runs the function from the nav host's first
 * child, and current reads the host's last child as the screen shown. The event and translations
 * are process-wide, so the @After method resets both.
 */
package com.prirero.android.fragments

import android.app.Application
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.fragments.utils.NavFrgMenuTarget
import com.prirero.android.functions.OpenAppSettingsFunction
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.utils.ObjectMapperFactory
import internal.TrHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.AppGraph

// The settings screen as OpenAppSettingsFunction opens it from the running activity (nav graph action
// to_fragment_settigns), for the active event.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {

    @After
    fun noActiveEvent() {
        AppGraph.eventSession().activeEvent = null
        TrHelper.getInstance().update(null)
    }

    /**
     * Only the manifest varies between tests; every other constructor argument is fixed.
     */
    private fun activeEvent(manifest: Map<String, Any>) {
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            manifest, "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
    }

    private fun openSettings(): PrireRoActivity {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The nav host is taken to be the first top-level fragment that already has children.
        val host = activity.supportFragmentManager.fragments.first { it.childFragmentManager.fragments.isNotEmpty() }
        OpenAppSettingsFunction().execute(host.childFragmentManager.fragments.first())
        // Navigation commits on the main looper, so it must be idled before the screen exists.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * The last child is the most recently added fragment, which after openSettings is the settings
     * screen.
     */
    private fun current(activity: PrireRoActivity): Fragment =
        activity.supportFragmentManager.fragments.first { it.childFragmentManager.fragments.isNotEmpty() }
            .childFragmentManager.fragments.last()

    @Test
    fun theSettingsScreenShowsItsTitleAndPreferences() {
        // An empty manifest has no "event-lock" entry, so the screen takes its plain path.
        activeEvent(emptyMap())
        // The action bar title comes from this translation key.
        TrHelper.getInstance().update(mapOf("section_title.app_settings" to "Settings"))
        val activity = openSettings()
        val settings = current(activity) as SettingsFragment
        assertEquals("Settings", activity.supportActionBar!!.title.toString())
        assertTrue(settings.preferenceScreen.getPreference(0) is EditLockCodePreference)
    }

    // With an event lock, the screen finds the lock preference by a key it decodes from hidden tables,
    // which are empty here: it stops there by design.
    @Test
    fun withAnEventLockTheScreenStopsAtItsHiddenKey() {
        activeEvent(mapOf("event-lock" to mapOf("enabled" to true)))
        val stop = assertThrows(Throwable::class.java) { openSettings() }
        // The cause chain is followed until a cause is null, and the innermost cause's message is
        // checked.
        assertTrue(generateSequence(stop) { it.cause }.last().message!!.contains("hidden class table"))
    }

    // NavFrg loads each navigation bar action's icon into this target, which adds the action's menu item.
    @Test
    fun aLoadedNavigationBarIconAddsItsMenuItem() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val menu = androidx.appcompat.widget.Toolbar(activity).menu
        val action = ObjectMapperFactory.getObjectMapper().readValue(
            """{"title": "Share", "path": "prirero://share"}""", NavigationBarAction::class.java)
        // With the icon loaded, the target adds one item carrying the action's title at the given
        // order, 3.
        NavFrgMenuTarget(menu, 3, action, null, NavFrg<com.prirero.android.models.navdoc.NavDoc>()).onLoaded(android.graphics.drawable.ColorDrawable())
        assertEquals(1, menu.size())
        assertEquals("Share", menu.getItem(0).title.toString())
        assertEquals(3, menu.getItem(0).order)
    }
}
