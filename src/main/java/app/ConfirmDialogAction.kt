/*
 * Confirms the poll dialog: hides both the dialog and the poll, then submits the answer in a
 * coroutine on the given scope.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmDialogAction(
        private val viewId: PollDialogState,
        private val scope: CoroutineScope,
        private val preference: PollActions,
        private val proguard: Int
) : () -> Unit {

    override fun invoke() {
        viewId.dialogVisible.setValue(false)
        viewId.pollVisible.setValue(false)
        // Submission runs asynchronously, so the UI hides before it completes.
        scope.launch {
            PollActions.submitAnswer(preference, proguard)
        }
    }
}
