/*
 * Base for rows described by the server that keeps only the id; id() and sentId both return it
 * unless a subclass overrides them.
 */
package shared

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

abstract class RowItem(
    id: String,
    rowRenderType: RowRenderType,
    rowThemeOverride: JsonNode,
    navEventSpecs: List<NavEvent>,
    rawData: RenderValues?
) {
    /**
     * Convenience form with no navigation events and no raw data.
     */
    constructor(id: String, rowRenderType: RowRenderType, rowThemeOverride: JsonNode) :
        this(id, rowRenderType, rowThemeOverride, listOf(), null)

    private val rowId = id
    open fun id() = rowId

    /** The row's id as sent by the server (HeaderRow, ItemRow). */
    open val sentId: String get() = rowId
}
