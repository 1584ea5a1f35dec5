/*
 * Carries a diagnostics key and the dropdown value chosen for it.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class DropdownSelectedIntent(
    val key: DiagnosticsKey,
    val selectedValue: String,
) : DiagnosticsIntent()
