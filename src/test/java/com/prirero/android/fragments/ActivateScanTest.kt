package com.prirero.android.fragments

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.endSyncs
import com.prirero.android.fragments.sync.data.SyncParams
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The activation scan screen (ActivateScanFragment, and the app's one, ActivationWithScanFragment), built
 * behind CoreFragment.onCreate's integrity check: it asks for a code, and a scanned code is read as an
 * invitation link (e-mail and token), an app link ("<scheme>://act?<code>") or a URL whose "code" parameter
 * is the activation code; an activation code opens the sync screen once the legal requirements allow it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivateScanTest {

    // A named class: the fragment manager takes no anonymous fragment.
    class Screen : ActivateScanFragment() {
        val handedOn = mutableListOf<String>()
        fun scanned(code: String) = runScanEvents(code)
        override fun onActivationCodeScanned(code: String) { handedOn += "code $code" }
        override fun onInvitationEmailScanned(invitationToken: String, email: String) { handedOn += "invitation $invitationToken $email" }
    }

    @Test
    fun scannedCodesAreReadAsInvitationsAppLinksOrCodeUrls() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = Screen()
            controller.get().supportFragmentManager.beginTransaction().add(screen, "scan")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            val view = screen.onCreateView(controller.get().layoutInflater, null, null)!!
            assertEquals("instantiation.scan.text", view.findViewById<TextView>(R.id.scan_text).text.toString())

            screen.scanned("https://app.example/invite?email=ann@example.com&invitationToken=T-1")
            screen.scanned("examplecorp://act?ABC123")
            screen.scanned("https://app.example/activate?lang=en&code=XYZ789")
            screen.scanned("PLAIN42")
            assertEquals(listOf("invitation T-1 ann@example.com", "code ABC123", "code XYZ789", "code PLAIN42"), screen.handedOn)
        }
    }

    // No legal requirements for the code's event (the stand-in server knows none): the sync screen opens with
    // the code, as from the event list. Creating it stops at CoreFragment.onCreate's integrity check, by design.
    @Test
    fun aScannedCodeWithoutLegalRequirementsOpensTheSyncScreen() {
        StubServer.shared()
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = ActivationWithScanFragment()
        host.childFragmentManager.beginTransaction().add(screen, "scan")
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        screen.onActivationCodeScanned("NOPE-123")
        val nav = NavHostFragment.findNavController(host)
        val deadline = System.currentTimeMillis() + 10000
        while (nav.currentDestination!!.id != R.id.fragment_sync && System.currentTimeMillis() < deadline) {
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
            Thread.sleep(20)
        }
        assertEquals(R.id.fragment_sync, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("NOPE-123", args.getString(SyncFragment.ARG_ACT_CODE))
        assertEquals(SyncParams(fromEventList = true), args.getSerializable(SyncFragment.ARG_PARAMS))
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        runCatching { controller.close() }
        endSyncs(host.childFragmentManager)
    }
}
