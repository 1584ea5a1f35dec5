package o

/** Returns no value for any item. */
object ANRExceptionFourItemsDefault1 : (Any?) -> Any? {

    /**
     * Ignores its argument, so every item maps to the same null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
