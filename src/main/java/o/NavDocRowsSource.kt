/*
 * Converts raw row maps into typed rows, either one at a time through toRow or as a flow that
 * emits, on the given dispatcher, each row that converts. Each map's agenda_type entry selects a
 * render type from the nav doc, and that type's row-info calculator pre-calculates the row; maps
 * whose lookup yields no calculator produce null and are skipped.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

import java.util.Collections

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class NavDocRowsSource<I : BaseRowInfo> @JvmOverloads constructor(
    private val navDoc: RenderableNavDoc,
    val rows: List<Map<String, Any>> = emptyList()
) {

    /**
     * An empty row list returns emptyFlow directly, so no flow body or dispatcher switch is set
     * up.
     */
    fun rowFlow(dispatcher: CoroutineDispatcher): Flow<I> = if (rows.isEmpty()) emptyFlow() else flow {
        for (row in rows) {
            toRow(row)?.let { emit(it) }
        }
    }.flowOn(dispatcher)

    @Suppress("UNCHECKED_CAST")
    fun toRow(data: Map<String, Any>): I? = rowRenderer(data)?.preCalculateRow(RenderValues(data)) as I?

    private fun rowRenderer(data: Map<String, Any>): RowRenderer<I>? {
        // A missing agenda_type entry is still looked up, as an empty type name, rather than
        // failing.
        val rowType = data["agenda_type"]?.toString().orEmpty()
        return navDoc.getRowRenderType(rowType).getRowInfoCalculator(navDoc)
    }

    /**
     * The only public constructor takes a listener and stores it in the mutable listener field.
     */
    class Task private constructor() : Runnable {
        var listener: TaskCallbacks.Callback? = null

        constructor(listener: TaskCallbacks.Callback?) : this() {
            this.listener = listener
        }

        override fun run() {
            // Only creates an empty list; has no other effect.
            Collections.emptyList<Any>()
        }
    }
}
