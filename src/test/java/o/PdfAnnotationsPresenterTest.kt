/*
 * Runs in two parts. First, a presenter for doc1 gets a Loaded state and then an event that is not
 * a state; only the state reaches the listener, and the other is logged as a ClassCastException.
 * Second, with an active event set, a PDF screen is added to an activity. Its PDF fragment has no
 * annotations, and the log records that the load stopped at the hidden class table.
 */
package o

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.pspdfkit.ui.PdfFragment
import com.reckitt.eventapp.R
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import shared.AppGraph

// A document's annotation sync: its states reach the listener through the tasks; the PDF screen starts
// the load, which builds the node's address through the hidden ClassResolver and stops there by design
// (logged, nothing shown).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfAnnotationsPresenterTest {

    @Test
    fun statesReachTheListenerAndTheLoadStopsAtTheHiddenAddress() = runBlocking {
        val states = mutableListOf<PdfAnnotationsState>()
        val presenter = PdfAnnotationsPresenter(PdfAnnotationsPresenter.Session("doc1")) { states += it }
        // SupervisorJob keeps the failing second post from cancelling the scope. Unconfined runs
        // each launch in the caller's thread until it suspends, so join returns once the work is
        // done.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        presenter.update(scope, PdfAnnotationsState.Loaded("doc1", 2)).join()
        presenter.post(scope, object : AnnotationsStateEvent {}).join() // not a PdfAnnotationsState: fails, logged
        assertEquals(listOf(PdfAnnotationsState.Loaded("doc1", 2)), states)
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").any { it.msg.contains("ClassCastException") })

        // The screen's load reads the active event from the shared session, so one is set here. It
        // is cleared in finally so later tests do not see it.
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        try {
            // the PDF screen starts its document's annotation sync
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val doc = DocumentNavDoc().apply { id = "doc1" }
            val screen = ShowPdfFragment().apply {
                arguments = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(Uri.parse("content://x/pdf/doc1.pdf"), doc)
            }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // The renderer sits in the screen's child fragment manager under pdf_container. It has
            // no annotations because the load stopped before any were shown.
            val renderer = screen.childFragmentManager.findFragmentById(R.id.pdf_container) as PdfFragment
            assertTrue(renderer.annotations.isEmpty())
            assertTrue(ShadowLog.getLogsForTag("ErrorLogger").any { it.msg.contains("hidden class table") })
        } finally {
            AppGraph.eventSession().activeEvent = null
        }
    }
}
