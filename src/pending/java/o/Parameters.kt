/*
 * Wraps a read-only map of named entries, each pairing a value with an optional cache key, and
 * offers lookup, cache-key extraction and iteration. Equality and hashing follow the map contents.
 * Builder starts from an empty insertion-ordered map or a copy of another instance's map, and
 * MutableRect is an unrelated float rectangle narrowed by intersection.
 */
package o

import kotlin.math.max
import kotlin.math.min

class Parameters private constructor(private val map: Map<String, Entry>) : Iterable<Pair<String, Entry>> {
    constructor() : this(emptyMap())

    /**
     * Gives null both for an absent key and for an entry whose value is null.
     */
    fun get(key: String): Any? {
        return map[key]?.value
    }

    /**
     * Keeps only entries with a non-null cache key, so {a: cacheKey x, b: no cacheKey} gives
     * {a=x}.
     */
    fun cacheKeys(): Map<String, String> {
        if (map.isEmpty()) {
            return emptyMap()
        } else {
            return map.mapNotNull { (key, entry) ->
                val cacheKey = entry.cacheKey ?: return@mapNotNull null
                key to cacheKey
            }.toMap()
        }
    }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Builds a fresh list of key-entry pairs on each call and iterates over that list.
        return map.map { (key, entry) -> key to entry }.iterator()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Parameters && map == other.map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "Parameters(map=" + map + ')'
    }

    class Builder {
        val map: MutableMap<String, Entry>

        constructor() {
            this.map = LinkedHashMap()
        }

        constructor(parameters: Parameters) {
            // Copies the map, so builder edits don't change the source Parameters, though both
            // still share the same Entry objects.
            map = parameters.map.toMutableMap()
        }

    }

    class Entry {
        var value: Any? = null
        var cacheKey: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false
            if (value != other.value) return false
            if (cacheKey != other.cacheKey) return false
            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + (cacheKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Entry(value=" + value + ", cacheKey=" + cacheKey + ')'
        }
    }

    class MutableRect {
        @JvmField
        var left: Float = 0.0f

        @JvmField
        var top: Float = 0.0f

        @JvmField
        var right: Float = 0.0f

        @JvmField
        var bottom: Float = 0.0f

        /**
         * Sets the left edge of this rectangle to the larger of `left` and `this.left`,
         * and the right edge of this rectangle to the smaller of `right` and `this.right`.
         */
        fun intersect(left: Float, top: Float, right: Float, bottom: Float) {
            // For example, (0,0,10,10) intersected with (5,-2,20,8) becomes (5,0,10,8), with top
            // and bottom taking the max and min the same way.
            this.left = max(left, this.left)
            this.top = max(top, this.top)
            this.right = min(right, this.right)
            this.bottom = min(bottom, this.bottom)
        }

        /**
         * @return true iff left >= right || top >= bottom, i.e. the rect has no area
         */
        fun isEmpty(): Boolean {
            // An intersection of disjoint rectangles, such as one leaving left 12 and right 10,
            // counts as empty.
            return left >= right || top >= bottom
        }

        override fun toString(): String {
            return ("MutableRect(" + FloatFormat.format(left) + ", "
                    + FloatFormat.format(top) + ", "
                    + FloatFormat.format(right) + ", "
                    + FloatFormat.format(bottom) + ')')
        }
    }

    companion object {
        /**
         * A shared instance with no entries, equal to any other Parameters whose map is empty.
         */
        @JvmField
        val EMPTY: Parameters = Parameters()
    }
}
