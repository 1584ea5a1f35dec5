/*
 * Supplies a constant authority string as an Injection.ValueProvider, while the nested Grid
 * allocates one Table.Row of cols cells per row and holds a shared provider instance.
 */
package o

class EventsAuthorityProvider : Injection.ValueProvider<String> {
    override fun get(): String {
        return "com.google.android.datatransport.events"
    }

    class Grid(rows: Int, cols: Int) {
        @JvmField
        val cells: Array<Table.Row> = Array(rows) { Table.Row(cols) }

        companion object {
            @JvmField
            val INSTANCE = EventsAuthorityProvider()
        }
    }
}
