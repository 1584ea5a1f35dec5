package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

/** A value given to a composition local for a part of the composition ([LocalProviders.provide]). */
class ProvidedEntry<T>(val local: ProvidableCompositionLocal<T>, val value: T, val canOverride: Boolean) {
    fun provided(): ProvidedValue<T> = if (canOverride) local provides value else local providesDefault value
}
