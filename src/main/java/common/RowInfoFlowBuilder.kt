package common

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Turns the items a list's data source loaded into the rows it shows: each item's values go
 * through the row calculator of the document's row type. A row type without a calculator gives
 * no rows.
 */
class RowInfoFlowBuilder(private val navDoc: RenderableNavDoc, private val sets: List<Map<String, Any?>>) {
    fun build(dispatcher: CoroutineDispatcher): Flow<BaseRowInfo> = flow {
        val calculator = navDoc.rowRenderType.getRowInfoCalculator<BaseRowInfo>(navDoc) ?: return@flow
        for (set in sets) {
            emit(calculator.preCalculateRow(RenderValues(set)))
        }
    }.flowOn(dispatcher)
}
