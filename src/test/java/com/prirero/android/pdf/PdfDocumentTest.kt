package com.prirero.android.pdf

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.pspdfkit.ui.PdfFragment
import com.reckitt.eventapp.R
import common.LoadPdfViewModel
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
// hidden tables and fails by design (see README), so these start behind it: the fragment's view
// model fetches the document into the cache folder from the stand-in server, and the PDF screen
// hands the cached file to the renderer's fragment (a stand-in that renders nothing).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfDocumentTest {

    private fun load(document: PDFDocument): File? {
        val model = LoadPdfViewModel(document)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.file.isInitialized) return model.file.value
            Thread.sleep(25)
        }
        throw AssertionError("the load did not end")
    }

    @Test
    fun aDocumentIsFetchedIntoTheCacheAndAFailedFetchGivesNoFile() {
        val server = StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.IconCompatParcelizer = RuntimeEnvironment.getApplication()
        val file = load(PDFDocument("terms", server.baseUrl() + "legal/requirements/examplecorp", "Terms", false))!!
        assertEquals("terms.pdf", file.name)
        assertTrue(file.readText().contains("legal_requirements"))
        assertNull(load(PDFDocument("missing", server.baseUrl() + "legal/requirements/no-such-brand", "None", false)))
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
