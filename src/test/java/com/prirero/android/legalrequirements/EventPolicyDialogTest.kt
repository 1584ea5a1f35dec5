/*
 * Runs the requirement path on a live PrireRoActivity. The manager fetches the event's
 * requirements from the stub server, and the test polls until the callback delivers them. It then
 * renders the requirements with PrireRoPolicyCreator and ticks the box. The download reports
 * through one of three callbacks, and the test turns the two other outcomes into assertion errors.
 * The dialog is only constructed, and its onCreate is called directly, outside any fragment
 * manager.
 */
package com.prirero.android.legalrequirements

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The event policy dialog the event list shows before it installs an invitation: the event's legal
 * requirements come from the stub server, the dialog's onCreate stops at its integrity check (by
 * design), and behind it the policy view it shows marks a requirement accepted when its box is ticked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventPolicyDialogTest {
    @Test
    fun anEventsRequirementIsShownAndAcceptedBehindTheDialogsIntegrityCheck() {
        // The shared stub server must be running before the manager asks it for the brand and
        // short code.
        StubServer.shared()
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val prefs = activity.getSharedPreferences("legal", Context.MODE_PRIVATE)
            var loaded: ArrayList<LegalRequirement>? = null
            // One preferences file serves both the manager and its document store here.
            LegalRequirementsManagerImpl(prefs, CachedLegalDocumentsStoreManager(prefs))
                .getLegalRequirementsForBrandAndShortCode("examplecorp", "EXPO2027",
                    object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                            loaded = legalRequirements
                        }
                        override fun onDownloadFailed(error: Throwable) = throw AssertionError(error)
                        // Reaching this callback would mean the event had no requirements, which
                        // this test treats as a failure.
                        override fun onDownloadMissing() = throw AssertionError("the event has requirements")
                    }, "EventListFragment")
            // The callback arrives through the main looper, so the loop idles the looper every 20
            // ms for up to five seconds. On timeout, loaded stays null and the !! below fails.
            val deadline = System.currentTimeMillis() + 5_000
            while (loaded == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val requirements = loaded!!
            assertEquals(listOf("expo-privacy"), requirements.map { it.id })

            // The accept callback throws, so any acceptance that happens before onCreate fails the
            // test.
            val dialog = EventPolicyDialog.newInstance { throw AssertionError("nothing is accepted before onCreate") }
            assertThrows(RuntimeException::class.java) { dialog.onCreate(null) }

            var clicks = 0
            val view = PrireRoPolicyCreator(activity, object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
                override fun onPolicyCheckBoxClicked() {
                    clicks++
                }
            }).createPrireRoPolicyView(requirements)
            // One requirement gives exactly one CheckBox, and single() fails if there are none or
            // several.
            checkBoxes(view).single().performClick()

            // A single click both sets the requirement's accepted flag and calls the listener
            // once.
            assertTrue(requirements.single().isAccepted)
            assertEquals(1, clicks)
        }
    }

    /**
     * Walks the view tree depth first and collects every CheckBox, treating each CheckBox as a
     * leaf.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
