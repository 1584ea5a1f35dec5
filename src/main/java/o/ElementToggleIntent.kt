/*
 * Intent pairing a diagnostics element key with its new toggle state.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class ElementToggleIntent(val key: DiagnosticsKey, val toggleValue: Boolean) :
    ElementIntent()
