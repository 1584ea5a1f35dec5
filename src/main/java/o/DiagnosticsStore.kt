/*
 * Declares a store that publishes diagnostics entries as state, sets keyed values and resets.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow

internal interface DiagnosticsStore {
    fun entries(): StateFlow<List<DiagnosticsEntry>>

    fun set(key: DiagnosticsKey, value: Any): Boolean

    fun reset()
}
