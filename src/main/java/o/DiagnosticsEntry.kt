package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** Declared nowhere in the first commit: one entry of an `o/DiagnosticsStore`, the key and the value set for it. */
data class DiagnosticsEntry(val key: DiagnosticsKey, val value: Any)
