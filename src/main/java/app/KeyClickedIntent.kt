package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** An action row of the diagnostics screen was clicked. */
data class KeyClickedIntent(val key: DiagnosticsKey) : DiagnosticsIntent()

/** A switch of the diagnostics screen was changed to [value]. */
data class SettingChangedIntent(val key: DiagnosticsKey, val value: Any) : DiagnosticsIntent()
