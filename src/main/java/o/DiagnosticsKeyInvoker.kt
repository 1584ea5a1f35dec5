/*
 * Adapts a key-taking callback to a no-argument action, reading the holder's key at the moment it
 * runs.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DiagnosticsKeyInvoker(
    private val callback: (DiagnosticsKey) -> Unit,
    private val keyHolder: RumResourceScope.KeyHolder
) : Function0<Unit> {

    override fun invoke() {
        callback(keyHolder.key)
    }
}
