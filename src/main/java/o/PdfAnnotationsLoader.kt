/*
 * Loads the annotation document for the current session's event and the presenter's docId, then
 * feeds it to the presenter. The URL comes from a static three-string method called by reflection.
 * The download runs on the repository's dispatcher. Only a NetworkResult.Success goes on to
 * syncDocument and then finishDocument; any other result ends the task without notice.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext

public class PdfAnnotationsLoader(
    private val presenter: PdfAnnotationsPresenter,
    private val target: AnnotationsTarget,
) {
    public suspend operator fun invoke() {
        val event = Injector.currentSession().event
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val docId = presenter.session.docId

        // The document URL is built by a class that is resolved reflectively at runtime.
        val url: String = try {
            (ClassResolver.resolve(
                ViewConfiguration.getScrollDefaultDelay() shr 16,
                (ViewConfiguration.getTapTimeout() shr 16) + 32,
                (5466 - TextUtils.indexOf("", "")).toChar(),
            ) as Class<*>)
                .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, docId) as String
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so the
            // cause is rethrown to let callers see the real error.
            throw e.cause ?: e
        }

        val repository = Injector.currentSession()

        val next = withContext(repository.dispatcher) {
            repository.loadDocument(url)
        }

        when (next) {
            is NetworkResult.Success<*> -> {}
            else -> return
        }

        // The cast throws if the Success payload is not a PdfAnnotationDocument.
        val data = next.data as PdfAnnotationDocument
        // Sync runs before finish, with the same target and document passed to both.
        PdfAnnotationsPresenter.syncDocument(presenter, target, data)
        PdfAnnotationsPresenter.finishDocument(presenter, target, data)
    }
}
