/*
 * Each dialog is shown over a fully set-up launcher activity, after the translation helper has
 * been seeded so the sign-in's message text is known. The test then drives the dialog through its
 * AlertDialog by typing into its only text field and pressing a button. The main looper is idled
 * after each step so the fragment's callbacks run before the assertions. The sign-in test counts
 * how often its callback fires. The override test checks the prefilled URL and that only a button
 * closes it.
 */
package com.prirero.android.ui.elements

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.PrireRoActivity
import internal.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The diagnostic sign-in and DS override dialogs, shown over the launcher activity (the hidden
 * gesture that opens the sign-in, o.TouchFrameLayout, waits in pending; nothing opens the override).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticDialogsTest {
    /**
     * Seeds translations before the activity exists, so the dialog reads them when it builds its
     * message. It shows the dialog, idles the looper so the fragment creates its dialog, and runs
     * check while the activity is alive; use closes the controller even if check throws.
     */
    private fun show(dialog: DialogFragment, check: (AlertDialog) -> Unit) {
        ServiceLocator.getTrHelper().update(mapOf<String, Any>("diagnostic" to mapOf("validation" to mapOf("alert" to
            mapOf("title" to "Diagnostics", "text" to "Enter the password")))))
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            dialog.show(controller.get().supportFragmentManager, "dialog")
            shadowOf(Looper.getMainLooper()).idle()
            check(dialog.dialog as AlertDialog)
        }
    }

    private fun AlertDialog.enterAndConfirm(text: String) {
        // single() fails the test if the dialog holds no text field or more than one.
        window!!.decorView.editTexts().single().setText(text)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idled so the work the positive button triggers runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first collection; a view that is neither an EditText nor a ViewGroup yields an empty
     * list.
     */
    private fun android.view.View.editTexts(): List<EditText> =
        if (this is EditText) listOf(this) else (this as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { group.getChildAt(it).editTexts() }
        } ?: emptyList()

    @Test
    fun signInOpensDiagnosticsOnlyForAListedPassword() {
        // Each callback call appends true, so the list's size counts matches: empty after the
        // wrong password, exactly one after the listed one.
        val matched = mutableListOf<Boolean>()
        show(DiagnosticSignInDialogFragment.newInstance { matched += true }) {
            assertEquals("Enter the password", it.findViewById<TextView>(android.R.id.message)?.text.toString())
            it.enterAndConfirm("guess")
        }
        assertEquals(emptyList<Boolean>(), matched)
        // A new dialog instance is built, each in its own activity, for the second password.
        show(DiagnosticSignInDialogFragment.newInstance { matched += true }) { it.enterAndConfirm("<DIAGNOSTIC_PASSWORD_2>") }
        assertEquals(listOf(true), matched)
    }

    @Test
    fun dsOverrideShowsTheLastUsedUrlAndClosesOnlyByItsButtons() {
        val dialog = DsOverrideDialog.newInstance("https://ds.example.test/api", null)
        show(dialog) {
            // With isCancelable false, back presses and outside touches can't dismiss the dialog,
            // so only its buttons can.
            assertFalse(dialog.isCancelable)
            assertEquals("https://ds.example.test/api", it.window!!.decorView.editTexts().single().text.toString())
            // The negative button must dismiss it; isShowing is read after idling so the dismissal
            // has run.
            it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(it.isShowing)
        }
    }
}
