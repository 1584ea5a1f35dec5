// Compose runtime's state holders under the names that the decompiled copies give them
// (o/InteractiveScreenState, the live stream screen's state; the holder type is named by
// o/BorderContent, o/ItemCollector and others): a mutable state as mutableStateOf makes it, a
// snapshot state list, and runtime-saveable's list saver.
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.structuralEqualityPolicy

interface AnimatedFloatHolder<T> : MutableState<T> {
    companion object {
        /** mutableStateOf(value, policy); a null policy is its default, structural equality. */
        fun <T> create(value: T, policy: SnapshotMutationPolicy<T>?): AnimatedFloatHolder<T> =
            StateHolder(mutableStateOf(value, policy ?: structuralEqualityPolicy()))
    }
}

private class StateHolder<T>(state: MutableState<T>) : AnimatedFloatHolder<T>, MutableState<T> by state

typealias StringList<T> = SnapshotStateList<T>

object SerializerFactory {
    /** listSaver: [save] lists a value's parts, [restore] makes the value again from them. */
    fun <T : Any> create(save: (SaverScope, T) -> List<Any?>, restore: (List<Any?>) -> T?): Saver<T, Any> =
        listSaver({ save(this, it) }, restore)
}
