/*
 * Calls the callback with the negation of the state's enabled flag, read at the moment it runs.
 */
package o

class ToggleAction(
    private val callback: (Boolean) -> Unit,
    private val state: RumResourceScope.State
) : Function0<Unit> {

    override fun invoke() {
        callback(!state.enabled)
    }
}
