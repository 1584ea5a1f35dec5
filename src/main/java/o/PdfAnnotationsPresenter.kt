package o

import com.prirero.android.models.pdf.PdfAnnotationDocument
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The annotation sync of one PDF document (declared nowhere in the first commit; written from its
 * callers `PdfAnnotationsLoader`, `ApplyStateEventTask`, `ApplyStateChangeTask` and the error
 * handlers beside them): [load] fetches the document's annotations from the event's node and hands
 * them to the [AnnotationsTarget] that shows them; every state reaches the [Listener].
 */
class PdfAnnotationsPresenter(
    val session: Session,
    private val listener: Listener,
) {
    /** The document whose annotations are synced. */
    class Session(val docId: String)

    fun interface Listener {
        fun onState(state: PdfAnnotationsState)
    }

    /** The document last loaded; null until a load finishes. */
    var document: PdfAnnotationDocument? = null
        private set

    /** Loads the annotations; a failure is logged (PdfAnnotationsLoadErrorHandler) and ends the load. */
    fun load(scope: CoroutineScope, target: AnnotationsTarget): Job =
        scope.launch(PdfAnnotationsLoadErrorHandler(CoroutineExceptionHandler)) {
            PdfAnnotationsLoader(this@PdfAnnotationsPresenter, target)()
        }

    /** Hands a state change on to the listener; a failure is logged (PdfAnnotationsUpdateErrorHandler). */
    fun update(scope: CoroutineScope, change: AnnotationsStateChange): Job =
        scope.launch(PdfAnnotationsUpdateErrorHandler(CoroutineExceptionHandler)) {
            ApplyStateChangeTask(this@PdfAnnotationsPresenter, change)(this)
        }

    /** Hands a state event on to the listener. */
    fun post(scope: CoroutineScope, event: AnnotationsStateEvent): Job =
        scope.launch(PdfAnnotationsUpdateErrorHandler(CoroutineExceptionHandler)) {
            ApplyStateEventTask(this@PdfAnnotationsPresenter, event)(this)
        }

    companion object {
        @JvmStatic
        fun notifyListener(presenter: PdfAnnotationsPresenter, state: PdfAnnotationsState) {
            presenter.listener.onState(state)
        }

        /** Shows the loaded annotations on the target. */
        @JvmStatic
        fun syncDocument(presenter: PdfAnnotationsPresenter, target: AnnotationsTarget, data: PdfAnnotationDocument) {
            presenter.document = data
            target.showAnnotations(data.annotations)
        }

        /** Ends a load: the listener learns the document is loaded. */
        @JvmStatic
        fun finishDocument(presenter: PdfAnnotationsPresenter, target: AnnotationsTarget, data: PdfAnnotationDocument) {
            notifyListener(presenter, PdfAnnotationsState.Loaded(presenter.session.docId, data.annotations.size))
        }
    }
}

/** What shows a document's annotations (the PDF screen). */
fun interface AnnotationsTarget {
    fun showAnnotations(annotations: List<Map<String, Any?>>)
}

/** A state the sync reports; the tasks forward it as a [PdfAnnotationsState]. */
interface AnnotationsStateEvent

/** A change of the sync's state; the tasks forward it as a [PdfAnnotationsState]. */
interface AnnotationsStateChange

/** The states of a document's annotation sync. */
sealed class PdfAnnotationsState : AnnotationsStateEvent, AnnotationsStateChange {
    data class Loaded(val docId: String, val count: Int) : PdfAnnotationsState()
}
