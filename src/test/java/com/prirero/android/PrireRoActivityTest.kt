package com.prirero.android

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.fragments.sync.endSyncs
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// MainApplication's integrity checks fail here by design: the activity runs under a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrireRoActivityTest {
    @Test
    fun startsOnTheLandingScreen() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            assertEquals(R.id.fragment_landing, activity.navController?.currentDestination?.id)
            assertEquals("Welcome", activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        }
    }

    /** A torn-down event (SyncActivationUseCase, SessionRenewalHandler) sends the app back to the event list, or to the landing page when none is left. */
    @Test
    fun aTornDownEventGoesBackToTheEventListOrTheLandingPage() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            fun teardown(toLanding: Boolean) = LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", toLanding))
            teardown(toLanding = false)
            assertEquals(R.id.fragment_event_list, activity.navController?.currentDestination?.id)
            teardown(toLanding = true)
            assertEquals(R.id.fragment_landing, activity.navController?.currentDestination?.id)
            assertEquals(1, activity.navController?.currentBackStack?.value?.count { it.destination.id != R.id.nav_graph })
        }
    }

    /**
     * A link the manifest hands to the activity: an activation link opens the sync screen for its code, an
     * invitation link (an invitation mail's token, from the stand-in server) the sync screen as an invitation
     * for the invitation its token holds. Creating the sync screen stops at CoreFragment.onCreate's integrity
     * check, by design.
     */
    @Test
    fun aLinkOpensTheSyncScreenForItsCodeOrAsAnInvitation() {
        // the invitation mail's token: the stand-in server's e-mail activation hands it out for the account
        val mail = (URL(StubServer.shared().baseUrl() + "activation/email").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            outputStream.write("""{"email":"ann.example@example.com"}""".toByteArray())
        }
        val token = ObjectMapperFactory.getObjectMapper().readTree(mail.inputStream)["token"].asText()
        fun open(link: String): Bundle {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            assertEquals(PrireRoActivity::class.java.name,
                RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
            val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            controller.newIntent(intent)
            val nav = controller.get().navController!!
            val deadline = System.currentTimeMillis() + 10000
            while (nav.currentDestination!!.id != R.id.fragment_sync && System.currentTimeMillis() < deadline) {
                runCatching { shadowOf(Looper.getMainLooper()).idle() }
                Thread.sleep(20)
            }
            val entry = nav.currentBackStackEntry!!
            assertEquals(R.id.fragment_sync, entry.destination.id)
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
            // each step on its own: the sync screen, stopped at its check, leaves its fragment manager mid-transaction
            runCatching { controller.pause() }
            runCatching { controller.stop() }
            runCatching { controller.destroy() }
            endSyncs(controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager)
            return entry.arguments!!
        }
        assertEquals("ABC123", open("prirero://act?abc123").getString(SyncFragment.ARG_ACT_CODE))

        val invitation = open("examplecorp://invite?invitationToken=$token&email=ann.example%40example.com")
        assertEquals("EXPO2027", invitation.getString(SyncFragment.ARG_ACT_CODE))
        assertEquals(SyncParams.isAnInvitation(true), invitation.getSerializable(SyncFragment.ARG_PARAMS))
    }
}
