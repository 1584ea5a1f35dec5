package com.prirero.android.functions

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.endSyncs
import com.prirero.android.fragments.sync.data.SyncParams
import com.reckitt.eventapp.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import shared.ParentScope
import stubserver.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

// Functions that move the nav host or write to a document database, each run as a screen runs it: a
// {method, params} map through PrireRoUri -> toFunction() -> execute(landing screen). The database is
// the stand-in server's document store (stubserver.DocStoreRoutes).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavAndDataFunctionsTest {
    private val server = StubServer.shared()

    private fun landing(test: (PrireRoActivity, Fragment) -> Unit) {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val screens = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        val screen = screens.fragments[0]
        test(controller.get(), screen)
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        runCatching { controller.close() }
        endSyncs(screens)
    }

    // The home screen in the back stack (added as PresentNavFunction adds a tab's screen), the events list above it.
    private fun eventListOverHome(screen: Fragment) = NavHostFragment.findNavController(screen).also { nav ->
        ParentScope.addDestination(nav.navigatorProvider, nav.graph, NavDirectionsType.UNKNOWN, R.id.fragment_home)
        nav.navigate(R.id.fragment_home)
        run(screen, "openeventslist", emptyMap())
    }

    private fun run(screen: Fragment, method: String, params: Map<String, Any?>) =
        PrireRoUri.fromMap(mapOf("method" to method, "params" to params)).toFunction().execute(screen)

    // The function's background task is done once its results are posted back to the main thread.
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!done() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun get(path: String): String? = (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).run {
        if (responseCode == 200) inputStream.bufferedReader().readText() else null
    }

    @Test
    fun httpReqPutsItsBodyIntoTheDatabase() = landing { _, screen ->
        run(screen, "httpreq", mapOf("method" to "PUT", "url" to server.baseUrl() + "docs/reminder",
            "headers" to mapOf("Content-Type" to "application/json"), "body" to """{"text":"Bring the badge"}"""))
        awaitMain { get("docs/reminder") != null }
        assertTrue(get("docs/reminder")!!.contains("\"text\":\"Bring the badge\""))
    }

    // saveattach reads the document (missing: a new one), writes it with the body's fields, puts the
    // file as its attachment at the new revision, then runs its success events (here: vibrate).
    @Test
    fun saveAttachStoresTheDocumentAndItsFileThenRunsItsSuccessEvents() = landing { _, screen ->
        val photo = File.createTempFile("badge", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        run(screen, "saveattach", mapOf("url" to server.baseUrl() + "docs/badge-photo",
            "body" to mapOf("owner" to "Ann"), "attach" to mapOf("name" to "photo.jpg", "filepath" to photo.path),
            "on" to listOf(mapOf("event" to "failure", "target" to "prirero://alert"), mapOf("event" to "success", "target" to "prirero://vibrate"))))
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        awaitMain { shadowOf(vibrator).milliseconds == 1000L }
        assertEquals(1000L, shadowOf(vibrator).milliseconds)
        assertTrue(get("docs/badge-photo")!!.contains("\"owner\":\"Ann\""))
        assertEquals("\u0001\u0002\u0003\u0004", get("docs/badge-photo/photo.jpg"))
    }

    // presentnav compares the document's id with a hidden one (the spot-man menu) through its string
    // decoder, whose table is emptied: the failure is reported and the screen stays, by design.
    @Test
    fun presentNavStopsAtItsHiddenMenuIdAndStays() = landing { _, screen ->
        ShadowLog.clear()
        run(screen, "presentnav", mapOf("type" to "media_nav", "id" to "keynote", "title" to "Keynote"))
        assertEquals(R.id.fragment_landing, NavHostFragment.findNavController(screen).currentDestination!!.id)
        val report = ShadowLog.getLogsForTag("ErrorReporter").single().throwable
        assertTrue(report.stackTrace.any { it.className == PresentNavFunction::class.java.name && it.methodName == "decodeString" })
    }

    // With a home screen in the back stack, resetnavigation pops everything above it and the home screen itself.
    @Test
    fun resetNavigationPopsBackBelowTheHomeScreen() = landing { _, screen ->
        val nav = eventListOverHome(screen)
        assertEquals(R.id.fragment_event_list, nav.currentDestination!!.id)
        run(screen, "resetnavigation", emptyMap())
        assertEquals(R.id.fragment_landing, nav.currentDestination!!.id)
    }

    // shownav pops back to the home screen and keeps it.
    @Test
    fun showNavPopsBackToTheHomeScreen() = landing { _, screen ->
        val nav = eventListOverHome(screen)
        run(screen, "shownav", emptyMap())
        assertEquals(R.id.fragment_home, nav.currentDestination!!.id)
    }

    // activateevent with an activation code opens the sync screen with it, as an invitation.
    @Test
    fun activateEventOpensTheSyncScreenWithTheCode() = landing { _, screen ->
        run(screen, "activateevent", mapOf("actcode" to "EVT-4711"))
        val nav = NavHostFragment.findNavController(screen)
        assertEquals(R.id.fragment_sync, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("EVT-4711", args.getString(SyncFragment.ARG_ACT_CODE))
        assertEquals(SyncParams().isAnInvitation(true), args.getSerializable(SyncFragment.ARG_PARAMS))
    }

    // playsound plays the device's notification sound for two seconds; this device has none (the ringtone
    // manager gives no ringtone), so the failure is caught and the screen carries on.
    @Test
    fun playSoundWithoutANotificationSoundLeavesTheScreenAsItIs() = landing { _, screen ->
        val function = PrireRoUri.fromMap(mapOf("method" to "playsound")).toFunction() as PlaySoundFunction
        function.execute(screen)
        assertEquals(null, function.mRingtone)
        assertEquals(R.id.fragment_landing, NavHostFragment.findNavController(screen).currentDestination!!.id)
    }
}
