@file:JvmName("EmptyListHolder")

package o

// Shared instance without any entries.
private val empty = LongKeyedList.Entries(0, LongArray(0), arrayOfNulls<Any>(0))

/**
 * Every call returns this one shared instance, so no empty list is allocated.
 */
fun emptyEntries(): LongKeyedList.Entries {
    return empty
}
