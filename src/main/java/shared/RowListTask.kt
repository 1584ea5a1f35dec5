/*
 * Holds a reader, a name and items; running it does nothing.
 */
package shared

class RowListTask(val reader: RowSource.Reader, val name: String, val items: List<Any?>) : Runnable {
    override fun run() {
        // Nothing to do.
    }
}
