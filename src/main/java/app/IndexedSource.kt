package app

/** Declared nowhere in the first commit: the items `app/IndexedSourceIterator` walks, by position. */
interface IndexedSource {
    fun count(): Int
    fun itemAt(index: Int): Any?
}
