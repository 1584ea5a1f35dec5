/*
 * Thin stand-ins: Compose's inspector records under the names ErrorDialogHelper's background
 * modifier gives them: an Inspectable.Info gathers a modifier's named values (Compose's
 * InspectorInfo and its properties), NamedValue is Compose's ValueElement, DebugInspection reads
 * Compose's debug-inspector switch.
 */
package o

import androidx.compose.ui.platform.ValueElement
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled

typealias NamedValue = ValueElement

interface Inspectable {
    class Info {
        @JvmField
        val attributes = InspectorProperties()
    }
}

class InspectorProperties {
    @JvmField
    val list: MutableList<NamedValue> = mutableListOf()
}

object DebugInspection {
    @JvmStatic
    fun isEnabled(): Boolean = isDebugInspectorInfoEnabled

    /** The callback for when inspection is off: it records nothing. */
    @JvmStatic
    fun disabledCallback(): (Inspectable.Info) -> Unit = {}
}
