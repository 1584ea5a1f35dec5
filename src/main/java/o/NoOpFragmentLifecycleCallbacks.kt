/*
 * Forwards the first index, last index and page count queries unchanged to the given PageCounts.
 */
package o

class NoOpFragmentLifecycleCallbacks(private val counts: PageCounts) : LifecycleCallbacksBase() {
    override fun firstIndex(): Int {
        return counts.firstIndex()
    }

    override fun lastIndex(): Int {
        return counts.lastIndex()
    }

    override fun pageCount(): Int {
        return counts.pageCount()
    }
}
