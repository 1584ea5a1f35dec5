/*
 * The video call nav graph is hosted in CallHost, started with OnBoardingDialogFragment's
 * arguments built from "s1" and "c1". Each test navigates to one dialog and drives its views. The
 * unmute dialog must write a DialogResult into its opener's saved state. Hang-up must take the
 * session offline, finish the activity and clear the coordinator's publisher, and the full dialog
 * must throw while it opens. openDialog seeds translations first and returns the activity together
 * with the newest child fragment's view, which is the dialog just pushed.
 */
package com.prirero.android.ui.videocall

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.opentok.android.Publisher
import com.reckitt.eventapp.R
import internal.TrHelper
import o.CoordinatorRegistry
import o.LocalRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.TaskFinishSignaling

// The video call's dialogs in the call's own graph (xml/nav_graph_video_call). VideoCallActivity's
// onCreate runs integrity checks that fail by design, so the graph is hosted by a plain activity
// that, like VideoCallActivity, is a TaskFinishSignaling.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallDialogsTest {

    /**
     * It adds its NavHostFragment in onCreate with commitNow, so nav works as soon as setup()
     * returns. Making the host the primary navigation fragment routes back presses through its
     * controller. PaxListSheetTest reuses this activity.
     */
    class CallHost : FragmentActivity(), TaskFinishSignaling {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The graph's start destination receives these arguments.
            val host = NavHostFragment.create(R.xml.nav_graph_video_call, OnBoardingDialogFragment.createArguments("s1", "c1"))
            supportFragmentManager.beginTransaction().add(android.R.id.content, host, "nav").setPrimaryNavigationFragment(host).commitNow()
        }

        /**
         * Looked up by tag on each read; valid only after onCreate has added the host.
         */
        val nav: NavController get() = (supportFragmentManager.findFragmentByTag("nav") as NavHostFragment).navController
    }

    private fun openDialog(destination: Int): Pair<CallHost, android.view.View> {
        // Seeded before the activity is built, so the dialog's label reads "Unmute" when its view
        // is created.
        TrHelper.getInstance().update(mapOf("video_calls" to mapOf("unmute" to "Unmute")))
        val activity = Robolectric.buildActivity(CallHost::class.java).setup().get()
        activity.nav.navigate(destination)
        // Idled so the navigation's fragment transaction runs and the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentByTag("nav") as NavHostFragment
        return activity to host.childFragmentManager.fragments.last().requireView()
    }

    @Test
    fun unmuteHandsAResultToTheOpener() {
        val (activity, view) = openDialog(R.id.dialog_video_call_unmute)
        assertEquals("Unmute", view.findViewById<TextView>(R.id.unmute).text.toString())
        // The back-stack entry below the dialog; the dialog's result goes into this entry's
        // savedStateHandle under UNMUTE_ACTION.
        val opener = activity.nav.previousBackStackEntry!!
        // Null before the click, so the later non-null value shows that the click wrote it.
        assertNull(opener.savedStateHandle.get<DialogResult>("UNMUTE_ACTION"))
        view.findViewById<TextView>(R.id.unmute).performClick()
        assertNotNull(opener.savedStateHandle.get<DialogResult>("UNMUTE_ACTION"))
    }

    @Test
    fun hangUpLeavesTheCallAndClosesItsTask() {
        val (activity, view) = openDialog(R.id.dialog_video_call_hang_up)
        val repository = LocalRepository.getInstance()!!
        // The session is set online and a Publisher is placed in the coordinator, so the hang-up
        // click has both to tear down.
        repository.state.isSessionOnline = true
        CoordinatorRegistry.coordinator.publisherState.value = Publisher(activity)

        view.findViewById<TextView>(R.id.hang_up).performClick()

        assertFalse(repository.state.isSessionOnline)
        assertTrue(activity.isFinishing)
        // The publisher may be cleared after the click returns, so it is polled for up to two
        // seconds in 10 ms steps before the assertion.
        val until = System.currentTimeMillis() + 2000
        while (CoordinatorRegistry.coordinator.publisherState.value != null && System.currentTimeMillis() < until) Thread.sleep(10)
        assertNull(CoordinatorRegistry.coordinator.publisherState.value)
    }

    @Test
    fun fullDialogStopsAtItsIntegrityCheck() {
        val activity = Robolectric.buildActivity(CallHost::class.java).setup().get()
        // Navigation and idling share the lambda because the failure may surface while the looper
        // runs the transaction, not only inside navigate.
        assertThrows(RuntimeException::class.java) {
            activity.nav.navigate(R.id.to_dialog_video_call_full)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
