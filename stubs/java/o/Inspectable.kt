/*
 * Thin stand-ins: Compose's inspector records under the names ErrorDialogHelper's background
 * modifier gives them: an Inspectable.Info gathers a modifier's named values (Compose's
 * InspectorInfo and its properties), DebugInspection gives the callback for when inspection is off.
 */
package o

import androidx.compose.ui.platform.ValueElement

interface Inspectable {
    class Info {
        @JvmField
        val attributes = InspectorProperties()
    }
}

class InspectorProperties {
    @JvmField
    val list: MutableList<ValueElement> = mutableListOf()
}

object DebugInspection {
    /** The callback for when inspection is off: it records nothing. */
    @JvmStatic
    fun disabledCallback(): (Inspectable.Info) -> Unit = {}
}
