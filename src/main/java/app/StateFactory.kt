package app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Declared nowhere in the first commit; written from `app/StateContainer`: a Compose state holding [value],
 * compared by [policy] (by equality when none is given).
 */
object StateFactory {
    fun <T> create(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())
}
