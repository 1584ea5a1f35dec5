/*
 * Suspend task that passes a state change to the presenter's listener; the cast fails unless the
 * change is a PdfAnnotationsState.
 */
package o

import kotlinx.coroutines.CoroutineScope

public class ApplyStateChangeTask(
    private val presenter: PdfAnnotationsPresenter,
    private val change: AnnotationsStateChange,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        PdfAnnotationsPresenter.notifyListener(presenter, change as PdfAnnotationsState)
    }
}
