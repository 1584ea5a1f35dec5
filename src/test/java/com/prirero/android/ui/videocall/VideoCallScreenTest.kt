/*
 * Runs the video call screen end to end under Robolectric, inside the host activity and navigation
 * graph that VideoCallDialogsTest defines. Pressing join on the onboarding dialog navigates to the
 * call screen, and the test then reads the local participant's label, the participant list and the
 * publisher's audio flag. State is shared through singletons (TrHelper, LocalRepository and
 * CoordinatorRegistry.coordinator.publisherState), and the test clears the publisher state at the
 * end. Navigation is posted to the main looper, so the looper is idled after each click or signal
 * before anything is asserted.
 */
package com.prirero.android.ui.videocall

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import internal.TrHelper
import o.CoordinatorRegistry
import o.LocalRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.VideoCallViewModel

// The call screen in the call's own graph, hosted like VideoCallDialogsTest does (VideoCallActivity's
// onCreate stops at its integrity checks): the onboarding's join opens the screen, which publishes
// the local participant; a moderator's unmute request opens the unmute dialog, whose answer turns
// the microphone back on.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallScreenTest {

    @Test
    fun joinOpensTheCallAndAnUnmuteRequestIsAnswered() {
        // The translation has to be in place before the activity is built, so that the local
        // participant's name label reads "You".
        TrHelper.getInstance().update(mapOf("conversation_nav" to mapOf("details" to mapOf("you" to "You"))))
        val activity = Robolectric.buildActivity(VideoCallDialogsTest.CallHost::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("nav") as NavHostFragment
        // The onboarding dialog is the newest child of the nav host, and its positive button is
        // the join action.
        val onboarding = host.childFragmentManager.fragments.last() as DialogFragment
        (onboarding.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.fragment_video_call, activity.nav.currentDestination!!.id)
        assertTrue(LocalRepository.getInstance()!!.state.isSessionOnline)
        val screen = host.childFragmentManager.fragments.first { it is VideoCallFragment }
        // The publisher is captured once, so the mute and unmute checks below read the same
        // object.
        val publisher = CoordinatorRegistry.coordinator.publisherState.value!!
        assertEquals("You", screen.requireView().findViewById<TextView>(R.id.name).text.toString())
        // A single item means that only the local participant is listed.
        assertEquals(1, screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.video_call_recycler_view).adapter!!.itemCount)

        screen.requireView().findViewById<android.view.View>(R.id.fab_mute).performClick()
        assertFalse(publisher.publishAudio)

        // The "unmute" signal goes straight to the screen's view model, which opens the unmute
        // dialog on the next looper pass.
        ViewModelProvider(screen)[VideoCallViewModel::class.java].onSignal("unmute")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_video_call_unmute, activity.nav.currentDestination!!.id)
        // The unmute dialog is now the newest child fragment of the host.
        val unmute = host.childFragmentManager.fragments.last().requireView()
        unmute.findViewById<TextView>(R.id.unmute).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(publisher.publishAudio)
        // Resets the shared publisher state so that later tests start without one.
        CoordinatorRegistry.coordinator.publisherState.value = null
    }
}
