/*
 * Most tests go through run, which builds the activity, executes one function built from a map on
 * the nav host's first screen, idles the main looper and passes the activity and screen to the
 * check. The activity is closed when the check returns. Results are read from Robolectric shadows:
 * the vibrator's duration, the activity's or the application's next started activity, and the nav
 * controller's back stack. The URI and event-list tests build their own activity. The first must
 * register a browser beforehand; the second needs the looper to throw while the activity is still
 * open.
 */
package com.prirero.android.functions

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.CoreFragment
import com.reckitt.eventapp.R
import o.PrireRoUri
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

// Functions that hand over to the device or move the nav host, each run as a screen runs it: a
// {method, params} map (or a plain URI) through PrireRoUri -> toFunction() -> execute(landing screen).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceFunctionsTest {
    /**
     * Execute runs before the looper is idled, so work it posts has finished before check reads
     * any result.
     */
    private fun run(map: Map<String, Any?>, check: (PrireRoActivity, Fragment) -> Unit) =
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments[0]
            PrireRoUri.fromMap(map).toFunction().execute(screen)
            shadowOf(Looper.getMainLooper()).idle()
            check(controller.get(), screen)
        }

    @Test
    fun vibrateVibratesForOneSecond() = run(mapOf("method" to "vibrate")) { _, _ ->
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A map with no params still vibrates; the shadow keeps the last duration requested, here
        // 1000 ms.
        assertEquals(1000L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun addContactOpensTheContactEditorFilledFromItsParams() = run(mapOf("method" to "nativeaddressbook",
        "params" to mapOf("fname" to "Ann", "lname" to "Example", "company" to "Example Corp", "email" to "ann@example.com"))) { activity, _ ->
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, intent.type)
        // First and last name are joined with one space into the single name extra: "Ann" +
        // "Example" gives "Ann Example".
        assertEquals("Ann Example", intent.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("Example Corp", intent.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
        assertEquals("ann@example.com", intent.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
        // With no phone param, the extra is present as an empty string rather than missing.
        assertEquals("", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    @Test
    fun aUriOfAnotherSchemeOpensInTheAppThatViewsIt() {
        val web = Uri.parse("https://example.com/agenda")
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // The browser is registered on the application's package manager before the activity is
        // built, so the https view intent can resolve.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments[0]
            val function = PrireRoUri.parse(web.toString()).toFunction()
            // A URI of a scheme other than the app's own becomes a SystemFunction.
            assertEquals(SystemFunction::class.java, function.javaClass)
            function.execute(screen)
            val started = shadowOf(controller.get()).nextStartedActivityForResult
            assertEquals(Intent.ACTION_VIEW, started.intent.action)
            assertEquals(web, started.intent.data)
            // The exact request code the function passes is asserted, so any change to it fails
            // here.
            assertEquals(27083, started.requestCode)
        }
    }

    @Test
    fun openExternalUriOpensItInACustomTab() = run(mapOf("method" to "openexternaluri",
        "params" to mapOf("uri" to "https://example.com/venue"))) { _, screen ->
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Uri.parse("https://example.com/venue"), started.data)
    }

    // A picture-in-picture link that no player plays (a web page) opens in a custom tab instead.
    @Test
    fun pictureInPictureOfAPageOpensItInACustomTab() = run(mapOf("method" to "startPictureInPicturePreview",
        "params" to mapOf("url" to "https://example.com/stage.html"))) { _, _ ->
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Uri.parse("https://example.com/stage.html"), started.data)
    }

    // The event list is a CoreFragment: the nav host moves to it with the params handed on, and creating
    // it stops at CoreFragment.onCreate's integrity check, by design.
    @Test
    fun openEventsListMovesToTheEventListWithItsParams() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0]
        PrireRoUri.fromMap(mapOf("method" to "openeventslist", "params" to mapOf("filter" to "upcoming")))
            .toFunction().execute(screen)
        val nav = NavHostFragment.findNavController(screen)
        assertEquals(R.id.fragment_event_list, nav.currentDestination!!.id)
        // The params map reaches the destination's arguments unchanged, as a Serializable under
        // "params".
        assertEquals(mapOf("filter" to "upcoming"), nav.currentBackStackEntry!!.arguments!!.getSerializable("params"))

        // The throw surfaces only when the main looper runs the pending creation of the event list
        // screen.
        val stop = assertThrows(IllegalStateException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        // Closing is wrapped because the activity holds a fragment whose creation failed.
        runCatching { controller.close() }
        assertTrue(stop.stackTrace.any { it.className == CoreFragment::class.java.name && it.methodName == "onCreate" })
    }
}
