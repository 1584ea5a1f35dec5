package app

/**
 * Iterates over the items of an [IndexedSource] by position.
 */
class IndexedSourceIterator(@JvmField internal val source: IndexedSource) : Iterator<Any?> {

    private var index = 0

    /**
     * count() is read again on every call, so the bound follows the source's current size.
     */
    override fun hasNext(): Boolean = index < source.count()

    override fun next(): Any? = source.itemAt(index++)
}
