package o

/**
 * Written for `ValueProvider.DEFAULT` (o/ValueProvider.3.java, merged into o/ValueProvider.kt), the only file that
 * names it: it reads the query result that was last handed to it, none until then.
 */
object QueryHintReader {
    @Volatile
    @JvmStatic
    var current: QueryResult? = null

    @JvmStatic
    fun readResult(): QueryResult? = current
}

/** The result `ValueProvider.DEFAULT` reads; nothing in the first commit says more of it than its name. */
interface QueryResult
