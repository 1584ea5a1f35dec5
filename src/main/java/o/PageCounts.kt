package o

/**
 * Declared nowhere in the first commit; written from `NoOpFragmentLifecycleCallbacks`, which
 * extends [LifecycleCallbacksBase] and hands each of its queries on to a [PageCounts].
 */
interface PageCounts {
    fun firstIndex(): Int
    fun lastIndex(): Int
    fun pageCount(): Int
}

abstract class LifecycleCallbacksBase {
    abstract fun firstIndex(): Int
    abstract fun lastIndex(): Int
    abstract fun pageCount(): Int
}
