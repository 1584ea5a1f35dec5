/*
 * Suspend task that passes a state event to the presenter's listener; the cast fails unless the
 * event is a PdfAnnotationsState.
 */
package o

import kotlinx.coroutines.CoroutineScope

public class ApplyStateEventTask(
    private val presenter: PdfAnnotationsPresenter,
    private val stateEvent: AnnotationsStateEvent,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        PdfAnnotationsPresenter.notifyListener(presenter, stateEvent as PdfAnnotationsState)
    }
}
