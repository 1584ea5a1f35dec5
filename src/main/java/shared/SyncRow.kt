/*
 * A row with a title, an image URL and a last update time; equality covers all six constructor
 * fields.
 */
package shared

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType
import org.joda.time.DateTime

data class SyncRow(
    val title: String,
    val imgUrl: String,
    val lastUpdateDate: DateTime,
    private val id: String,
    val rowRenderType: RowRenderType,
    val rowThemeOverride: JsonNode
) : RowItem(id, rowRenderType, rowThemeOverride) {

    override fun id() = id
}
