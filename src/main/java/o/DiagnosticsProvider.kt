package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow
import shared.DiagnosticsSection

/**
 * The diagnostics screen's settings (`DiagnosticsSettings`): its sections, a change of one entry,
 * and a fresh read of them all. `DiagnosticsViewModel` names it `DiagnosticsRepository`.
 */
interface DiagnosticsProvider {
    val timings: StateFlow<List<DiagnosticsSection>>

    /** Stores [value] for [key]; false when the value does not fit the key. */
    fun update(key: DiagnosticsKey, value: Any): Boolean

    fun refresh()
}
