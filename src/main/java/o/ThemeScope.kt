package o

/**
 * Declared nowhere in the first commit; written from `o/ArrangementSpacedBy1Lambda1`, `2`, `4` and `5`, which
 * hand a size to one of these four and return what it gives (nothing implements it in the first commit).
 */
interface ThemeScope {
    fun write(totalSize: Int): Any?
    fun read(totalSize: Int): Any?
    fun measure(availableSize: Int): Any?
    fun place(availableSize: Int): Any?
}
