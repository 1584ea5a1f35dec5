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

/**
 * The activation scan screen (ActivateScanFragment; its one subclass, ActivationWithScanFragment, waits in
 * src/pending/java), built behind CoreFragment.onCreate's integrity check: it asks for a code, and a scanned
 * code is read as an invitation link (e-mail and token), an app link ("<scheme>://act?<code>") or a URL
 * whose "code" parameter is the activation code.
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
}
