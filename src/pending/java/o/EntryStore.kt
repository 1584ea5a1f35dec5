/*
 * Wraps a MapHolder of integer-keyed entries, each pairing a value with a DevLogHandler, and turns
 * it into converted output. convert and write both build one ConvertedMapBuilder and cast it to
 * their return type. The builder gets the converter's mapper applied to each value, with each key
 * and handler kept, plus the holder's version and a 0. Equality and hash codes follow contents at
 * each level.
 */
package o

class EntryStore<T>(private val mapHolder: MapHolder<T>) : ConvertibleSource<T> {
    override fun <V : ConvertedValue> convert(converter: EntryConverter<T, V>): ConvertedSnapshot<V> {
        var size: ConvertedSnapshot<V> = buildConvertedMap(converter = converter) as ConvertedSnapshot<V>
        return size
    }

    override fun <V : ConvertedValue> write(converter: EntryConverter<T, V>): ConvertedOutput<V> {
        var of: ConvertedOutput<V> = buildConvertedMap(converter = converter) as ConvertedOutput<V>
        return of
    }

    override fun equals(other: Any?): Boolean {
        return other is EntryStore<*> && (mapHolder == other.mapHolder)
    }

    override fun hashCode(): Int {
        return mapHolder.hashCode()
    }

    // Maps every stored entry to a pair of its converted value and its handler.
    private fun <V : ConvertedValue> buildConvertedMap(converter: EntryConverter<T, V>): ConvertedMapBuilder<V> {
        return ConvertedMapBuilder(
            mapHolder.entries.entries.associate { entry ->
                entry.key to Pair(
                    first = converter.mapper().invoke(entry.value.value),
                    second = entry.value.handler
                )
            },
            mapHolder.version,
            0
        )
    }

    class MapHolder<T> {
        /**
         * Starts at 300; equals and hashCode include it, and each built map copies it.
         */
        @JvmField
        var version: Int = 300

        @JvmField
        val entries: MutableMap<Int, Entry<T>> = mutableMapOf<Int, Entry<T>>()

        override fun equals(other: Any?): Boolean {
            return other is MapHolder<*> && (version == other.version) && (entries == other.entries)
        }

        override fun hashCode(): Int {
            // With version 300 and no entries this is 300 * 961 + 0 = 288300.
            return version * 31 * 31 + entries.hashCode()
        }
    }

    class Entry<T> private constructor(@JvmField val value: T, @JvmField var handler: DevLogHandler) {
        /**
         * Public callers supply only the value; the handler starts as
         * DevLogHandlers.defaultHandler() and may be reassigned later.
         */
        constructor(value: T) : this(
            value = value,
            handler = DevLogHandlers.defaultHandler()
        )

        override fun equals(other: Any?): Boolean {
            return other is Entry<*> && (value == other.value) && (handler == other.handler)
        }

        override fun hashCode(): Int {
            // A null value counts as 0, so only the handler's hash remains.
            return (value?.hashCode() ?: 0) * 31 + handler.hashCode()
        }
    }
}
