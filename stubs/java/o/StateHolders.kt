// Compose runtime-saveable's list saver under the name that o/InteractiveScreenState (the live stream
// screen's state) gives it.
package o

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.listSaver

object SerializerFactory {
    /** listSaver: [save] lists a value's parts, [restore] makes the value again from them. */
    fun <T : Any> create(save: (SaverScope, T) -> List<Any?>, restore: (List<Any?>) -> T?): Saver<T, Any> =
        listSaver({ save(this, it) }, restore)
}
