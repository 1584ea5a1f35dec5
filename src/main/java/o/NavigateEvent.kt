/*
 * Diagnostics event that asks for navigation to the given destination.
 */
package o

import com.prirero.android.ui.diagnostics.Destination

data class NavigateEvent(val destination: Destination) : DiagnosticsEvent()
