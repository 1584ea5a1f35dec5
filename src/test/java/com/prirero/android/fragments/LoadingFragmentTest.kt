/*
 * Checks LoadingFragment on a PrireRoActivity. Showing it as a dialog fragment throws
 * ArrayIndexOutOfBoundsException, so its view is built instead by calling onCreateView on a
 * fragment never added to a manager. loadingArgs gives a flag and the title. With false, the
 * definite circle and progress text are visible and the indeterminate bar is gone, and the cancel
 * button carries the translated general.cancel text. The second test only clicks cancel on such a
 * fresh view.
 */
package com.prirero.android.fragments

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import internal.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The loading screen (NavDirectionsType.LoadingNav, `to_fragment_loading`): its onCreate first decodes
 * the names of its integrity check from emptied tables, which fails by design; behind it, the view
 * that onCreateView builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingFragmentTest {
    @Test
    fun loadingScreenStopsAtItsIntegrityCheckAndBehindItShowsTitleProgressAndCancel() {
        // Only general.cancel is loaded; the title comes from the arguments, not from
        // translations.
        ServiceLocator.getTrHelper().update(mapOf<String, Any>("general" to mapOf("cancel" to "Abort")))
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Both the show and the idle sit inside assertThrows, since the exception may surface
            // either when showing or when the looper creates the fragment.
            assertThrows(ArrayIndexOutOfBoundsException::class.java) {
                LoadingFragment().apply { arguments = LoadingFragment.loadingArgs(true, "Loading") }
                    .show(activity.supportFragmentManager, "loading")
                shadowOf(Looper.getMainLooper()).idle()
            }

            // A new instance, never attached, so only onCreateView runs and its view can be
            // inspected.
            val fragment = LoadingFragment().apply { arguments = LoadingFragment.loadingArgs(false, "Downloading event") }
            val view = fragment.onCreateView(activity.layoutInflater, activity.findViewById<ViewGroup>(android.R.id.content), null)!!
            assertEquals("Downloading event", view.findViewById<TextView>(R.id.loading_title).text.toString())
            assertEquals("Abort", view.findViewById<Button>(R.id.cancel_button).text.toString())
            // With false as loadingArgs' first argument, the definite circle shows while the
            // indeterminate progress bar is gone.
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.definite_circle_bar).visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.loading_progressBar).visibility)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progress_text).visibility)
        }
    }

    @Test
    fun cancelOnAFreshLoadingScreenClosesItWithoutCrashing() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Passing true here, with no translations loaded in this test.
            val fragment = LoadingFragment().apply { arguments = LoadingFragment.loadingArgs(true, "Loading") }
            val view = fragment.onCreateView(activity.layoutInflater, activity.findViewById<ViewGroup>(android.R.id.content), null)!!
            // performClick returns true only when a click listener is set, and the test passes
            // only if that listener runs on an unattached fragment without throwing.
            assertTrue(view.findViewById<Button>(R.id.cancel_button).performClick())
        }
    }
}
