package com.pspdfkit.document.printing

import android.app.Application
import android.content.Intent
import common.PrintConfiguration
import common.PrintableDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Printing a document: PrintActivity.createPrintIntent registers a print command under a new id and
// returns the intent that opens the print activity with it (over the PDF renderer's stand-ins); a
// missing document is refused. The activity's onCreate runs the integrity checks through the hidden
// tables and fails by design (see README), so the print itself is not reached.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintActivityTest {
    @Test
    fun aPrintCommandIsRegisteredUnderItsOwnId() {
        val context = RuntimeEnvironment.getApplication()
        val first = PrintActivity.createPrintIntent(context, PrintableDocument(), PrintConfiguration(), null)
        val second = PrintActivity.createPrintIntent(context, PrintableDocument(), PrintConfiguration(), null)
        assertEquals(PrintActivity::class.java.name, first.component!!.className)
        assertTrue(first.flags and Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS != 0)
        val key = "PSPDFKit.PrintActivity.PrintJobCommandUID"
        assertTrue(first.getStringExtra(key)!!.isNotEmpty())
        assertNotEquals(first.getStringExtra(key), second.getStringExtra(key))
        try {
            PrintActivity.createPrintIntent(context, null, PrintConfiguration(), null)
            fail("a missing document is refused")
        } catch (expected: NullPointerException) {
        }
    }
}
