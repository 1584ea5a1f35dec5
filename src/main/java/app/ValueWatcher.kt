package app

/**
 * The watcher that a protected class runs for MainApplication (registered through
 * ProtectedClasses, whose tables are empty here): it reports pairs of values to a [Listener].
 */
object ValueWatcher {
    fun interface Listener {
        fun onValues(first: Int, second: Int)
    }
}
