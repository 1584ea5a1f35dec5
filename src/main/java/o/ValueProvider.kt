package o

/**
 * A fun interface, so a Kotlin lambda can be passed directly.
 */
fun interface ValueProvider<T> {
    interface Tag

    fun value(): T

    /** The Java form's name for the value (o/ValueProvider.java, merged here). */
    fun get(): T = value()

    companion object {
        /**
         * Default instance. Every get() call goes to QueryHintReader.readResult.
         */
        @JvmField
        val DEFAULT: ValueProvider<QueryResult?> = ValueProvider(QueryHintReader::readResult)
    }
}
