/*
 * The call graph is started in VideoCallDialogsTest.CallHost with seeded translations and
 * participants. The dialog the graph shows first is accepted so that VideoCallFragment appears,
 * and the participants sheet is then opened from its fab. The sheet's RecyclerView is measured and
 * laid out by hand so that it binds its rows. The second row's name and initials are checked, and
 * a tap on it must dismiss the sheet while the call screen stays the current destination. tearDown
 * resets the two shared values this test and the dialog tests set.
 */
package com.prirero.android.ui.videocall

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import com.reckitt.eventapp.R
import common.PaxListViewModel
import internal.TrHelper
import o.CoordinatorRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The call screen's participants button opens the sheet of the conversation's participants (as the
// conversation hands them over when it starts the call), in the call's graph hosted like
// VideoCallScreenTest; tapping a participant closes the sheet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaxListSheetTest {

    @After
    fun tearDown() {
        // Shared across the tests in this sandbox, so both are reset after each test.
        CoordinatorRegistry.coordinator.publisherState.value = null
        PaxListViewModel.participants.value = emptyList()
    }

    @Test
    fun participantsButtonShowsTheConversationsParticipants() {
        TrHelper.getInstance().update(mapOf("video_calls" to mapOf("labels" to mapOf("participants" to "Participants"))))
        // mapOf keeps insertion order, so toList gives (id, name) pairs with Ana first and Ben
        // second, which is why row index 1 holds Ben.
        PaxListViewModel.participants.value = mapOf("pid-ana" to "Ana Costa", "pid-ben" to "Ben Okafor").toList()
        val activity = Robolectric.buildActivity(VideoCallDialogsTest.CallHost::class.java).setup().get()
        // Found by the "nav" tag CallHost gives its NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentByTag("nav") as NavHostFragment
        ((host.childFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only present once the first dialog's positive button has been handled and the looper
        // idled.
        val screen = host.childFragmentManager.fragments.first { it is VideoCallFragment }

        screen.requireView().findViewById<View>(R.id.fab_pax_list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet opened by the fab is the newest fragment in the host's child manager.
        val sheet = host.childFragmentManager.fragments.last() as PaxListDetailBottomSheetFragment
        val view = sheet.requireView()
        assertEquals("Participants", view.findViewById<TextView>(R.id.title).text.toString())
        val list = view.findViewById<RecyclerView>(R.id.list)
        // RecyclerView creates and binds row views only during layout, so the list is measured
        // (1080 wide, at most 1920 high) and laid out here; without this, childCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        val row = list.getChildAt(1)
        assertEquals("Ben Okafor", row.findViewById<TextView>(R.id.pax_name).text.toString())
        // Initials come from the first letters of the name's two words: Ben Okafor gives BO.
        assertEquals("BO", row.findViewById<TextView>(R.id.pax_name_img).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.fragments.none { it is PaxListDetailBottomSheetFragment })
        // The tap closed the sheet without navigating, so the call screen is still the current
        // destination.
        assertEquals(R.id.fragment_video_call, activity.nav.currentDestination!!.id)
    }
}
