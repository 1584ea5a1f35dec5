/*
 * Declares a keyed lookup, resolve and contains, plus a nested Registry that keeps two
 * LinkedHashMaps as mirror images, forward and reverse, so an entry can be found from either side.
 */
package o

import android.content.pm.PackageManager

interface ChildRegistry<T, V> {

    @Throws(PackageManager.NameNotFoundException::class)
    fun resolve(value: T): V

    fun contains(key: T): Boolean

    // Two-way mapping; removing a key also drops its reverse entry
    public class Registry {

        @JvmField
        val forward: MutableMap<MatchParentSizeModifier, FillModifierMeasure> = LinkedHashMap()
        @JvmField
        val reverse: MutableMap<FillModifierMeasure, MatchParentSizeModifier> = LinkedHashMap()

        fun remove(key: MatchParentSizeModifier) {
            // The forward value is read before the forward entry is dropped, since it is the only
            // way to find the reverse key.
            val `object` = forward[key]
            if (`object` != null) {
                // An absent key skips this step, and the remove below then does nothing.
                reverse.remove(`object`)
            }
            forward.remove(key)
        }
    }

}
