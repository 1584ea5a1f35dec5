package com.prirero.android.pdf

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.pspdfkit.ui.PdfFragment
import com.reckitt.eventapp.R
import com.prirero.android.domain.data.model.PrireRoEvent
import o.PdfLoader
import org.junit.Assert.assertThrows
import shared.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File

// Loading and showing a document. LoadPdfFragment.onCreate runs the integrity checks through the
// hidden tables and fails by design (see README), so these start behind it: the fragment's loader
// (o.PdfLoader) fetches the document into the cache folder from the stand-in server, and the PDF screen
// hands the cached file to the renderer's fragment (a stand-in that renders nothing).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfDocumentTest {

    private fun load(document: PDFDocument): File? {
        val model = PdfLoader(document)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.result.isInitialized) return model.result.value
            Thread.sleep(25)
        }
        throw AssertionError("the load did not end")
    }

    @Test
    fun aDocumentIsFetchedIntoTheCacheAndAFailedFetchGivesNoFile() {
        val server = StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val file = load(PDFDocument("terms", server.baseUrl() + "legal/requirements/examplecorp", "Terms", false))!!
        assertEquals("Termsterms.pdf", file.name)
        assertTrue(file.readText().contains("legal_requirements"))
        // without an active event a relative address is requested as it is, and fails
        assertNull(load(PDFDocument("missing", "docs/missing.pdf", "None", false)))
        // an error answer is no document: nothing is kept
        assertNull(load(PDFDocument("gone", server.baseUrl() + "legal/gone.pdf", "Gone", false)))
    }

    @Test
    fun aLocalFileIsReadInPlaceEvenWhenNotCacheable() {
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val local = File.createTempFile("handout", ".pdf").apply { writeText("%PDF-1.4 handout") }
        assertEquals(local, load(PDFDocument("handout", local.toURI().toString(), "Handout", false)))
        assertEquals("%PDF-1.4 handout", local.readText())
    }

    @Test
    fun withAnActiveEventTheAddressIsBuiltThroughTheHiddenClassTableAndStops() {
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        try {
            assertThrows(IllegalStateException::class.java) { PdfLoader(PDFDocument("d", "docs/d.pdf", "D")) }
        } finally {
            AppGraph.eventSession().activeEvent = null
        }
    }

    @Test
    fun theCachedFileIsShownInTheRenderersFragment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val uri = Uri.parse("content://com.reckitt.eventapp.fileprovider/pdf/terms.pdf")
        val screen = ShowPdfFragment().apply { arguments = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(uri, null) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val renderer = screen.childFragmentManager.findFragmentById(R.id.pdf_container) as PdfFragment
        assertEquals(uri, renderer.documentUri)
    }
}
