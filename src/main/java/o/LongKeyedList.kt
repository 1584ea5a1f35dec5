package o

/** A list of values keyed by longs; [Entries] holds its size, keys and values. */
class LongKeyedList {
    class Entries(@JvmField val size: Int, @JvmField val keys: LongArray, @JvmField val values: Array<Any?>)
}
