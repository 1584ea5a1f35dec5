/*
 * Intent carrying the diagnostics key of an element the user clicked.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class ElementClickedIntent(val key: DiagnosticsKey) : ElementIntent()
