/*
 * A diagnostics-key handler that accepts any key and does nothing.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

object NoOpDiagnosticsHandler : Function1<DiagnosticsKey, Unit> {

    override fun invoke(key: DiagnosticsKey) {}
}
