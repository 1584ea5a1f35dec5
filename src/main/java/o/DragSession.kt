/*
 * Holds a publicly mutable list of scroll drag sessions, an optional inspector info and a lock
 * object.
 */
package o

import androidx.compose.ui.platform.InspectorInfo

public class DragSession<T> {
    @JvmField
    public var sessions: MutableList<ScrollDragSession<T>> = mutableListOf()
    @JvmField
    public var inspector: InspectorInfo? = null
    @JvmField
    public var lock: Any = Any()
}
