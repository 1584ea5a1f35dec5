/*
 * Closes the poll dialog by setting its visibility state to false.
 */
package app

internal class CancelDialogAction(
        private val viewId: PollDialogState
) : () -> Unit {

    override fun invoke() {
        viewId.dialogVisible.setValue(false)
    }
}
