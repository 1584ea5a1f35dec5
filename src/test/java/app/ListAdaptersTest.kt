/*
 * Checks two adapters against the values handed to them. FilterListAdapter turns filter groups
 * into translated headers and checkable values and reports taps. ValueSpinnerAdapter shows
 * activation values through the translations. Both read strings from the shared TrHelper in
 * ServiceLocator, so each test fills it first and empties it at the end.
 */
package app

import android.app.Application
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.TextView
import com.prirero.android.models.ActivationInfo
import internal.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The filter list's groups and values, and the activation spinner's values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListAdaptersTest {
    // The running app, as the launcher activity stores it for ThemeHelper (through common.App).
    @org.junit.Before
    fun storeApp() {
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun filterListChecksTheChosenValuesAndReportsClicks() {
        // The group id "company" is looked up under nav_personlist.filters, which yields the
        // header "Company".
        ServiceLocator.getTrHelper().update(mapOf("nav_personlist" to mapOf("filters" to mapOf("company" to "Company"))))
        val adapter = FilterListAdapter(ServiceLocator.getContrastModeHelper())
        adapter.groups = mapOf("company" to listOf("Acme", "Globex")).entries.toList()
        // checkedItems holds Globex only, so of the two child views only the second is checked.
        adapter.checkedItems = mapOf("company" to listOf("Globex")).entries.toList()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val header = adapter.getGroupView(0, true, null, parent)
        assertEquals("Company", header.findViewById<TextView>(com.reckitt.eventapp.R.id.header_label).text.toString())
        val acme = adapter.getChildView(0, 0, false, null, parent) as CheckedTextView
        val globex = adapter.getChildView(0, 1, true, null, parent) as CheckedTextView
        assertFalse(acme.isChecked)
        assertTrue(globex.isChecked)
        var changed: Pair<String, String>? = null
        // The callback gets the group id and the tapped value, so a tap on the unchecked Acme
        // reports ("company", "Acme").
        adapter.onFilterValueChanged = { id, value -> changed = id to value }
        acme.performClick()
        assertEquals("company" to "Acme", changed)
        ServiceLocator.getTrHelper().update(null)
    }

    @Test
    fun valueSpinnerShowsTranslatedValues() {
        // A value whose text is a translation key is shown translated, while "Speaker" has no
        // entry and appears unchanged.
        ServiceLocator.getTrHelper().update(mapOf("role.guest" to "Guest"))
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val values = listOf("role.guest", "Speaker").map { ActivationInfo.Value().apply { text = it } }
        val adapter = ValueSpinnerAdapter(activity, values)
        val parent = FrameLayout(activity)
        // getView and getDropDownView both fill android.R.id.text1, so the closed spinner and its
        // list read the same translated text.
        assertEquals("Guest", (adapter.getView(0, null, parent).findViewById<TextView>(android.R.id.text1)).text.toString())
        assertEquals("Speaker", (adapter.getDropDownView(1, null, parent).findViewById<TextView>(android.R.id.text1)).text.toString())
        ServiceLocator.getTrHelper().update(null)
    }
}
