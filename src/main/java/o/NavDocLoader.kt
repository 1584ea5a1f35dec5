package o

import com.prirero.android.models.navdoc.NavDoc

/**
 * Declared nowhere in the first commit; written from `o.SourceLoadCoroutine`, its one user: the owner of a nav doc
 * whose parts load from their data sources, which is handed each part's first list under the doc id it was loaded
 * for. Nothing in the first commit makes one or says what the owner does with that list, so it stays an interface.
 */
interface NavDocLoader {
    val navDoc: NavDoc?

    fun store(docId: String, list: List<Map<String, Any?>>)
}
