package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime

suspend fun buildResourceSentTelemetry(navDoc: List<RowNavDoc>, sent: RowListModel, tree: JsonNode) {
    // Rows yielding null are left out of the state.
    val sendTelemetry = navDoc.mapNotNull { row ->
        telemetryFor(row, sent, tree)
    }
    // Replace the model state with the freshly built row items
    RowListModel.state(sent).update { ResourceSentState(sendTelemetry) }
}

private suspend fun telemetryFor(row: RowNavDoc, sent: RowListModel, tree: JsonNode): RowItem? {
    // Profile rows use the cached profile only when one exists; otherwise they fall through to
    // inflation.
    return if (row.rowRenderType in listOf(RowRenderType.SpotManNewProfileRow, RowRenderType.SpotManProfileRow) && RowListModel.profileStore(sent).cachedProfile != null) {
        RowListModel.profileTelemetry(sent, row)
    } else {
        // Any exception while building a row drops that row instead of failing the whole list.
        runCatching<RowItem?> {
            val view = row.inflater.inflate(tree) ?: return@runCatching null
            // Only an explicit false hides the row; a missing key keeps it.
            if (view.values?.get("visible") == false) return@runCatching null
            val timestamp = RowListModel.clock(sent).currentTime() ?: DateTime.now()

            val id = row.id
            val rowRenderType = row.rowRenderType
            val rowThemeOverride = row.rowThemeOverride

            // Row types are matched by their position in RowRenderType
            when (rowRenderType.ordinal) {
                // Adding or reordering RowRenderType entries changes which item these numbers
                // build.
                15, 16 ->
                    resourceDropped(row, view)

                17, 19 ->
                    LabelRowItem(view.name, id, rowRenderType, rowThemeOverride)

                18 ->
                    DetailRowItem(view.name, view.sessionId, view.detail, id, row.navEventSpecs, view.values, rowRenderType, rowThemeOverride)

                25 ->
                    SyncStatusRowItem(
                        MustacheRenderer.render(row.mustacheTemplates["synced_title"] as String?, view.values),
                        MustacheRenderer.render(row.mustacheTemplates["syncing_img"] as String?, view.values),
                        timestamp, id, rowRenderType, rowThemeOverride
                    )

                else -> null
            }
        }.getOrNull()
    }
}

/**
 * A non-string subtitle or non-boolean disable_user_photo throws, and the row is dropped.
 */
private fun resourceDropped(row: RowNavDoc, view: BaseRowInfo): RowItem =
    UserRowItem(
        view.name, view.title, (row.dataSource?.params ?: emptyMap()).getOrDefault("subtitle", "") as String,
        view.detail, (row.dataSource?.params ?: emptyMap()).getOrDefault("disable_user_photo", false) as Boolean,
        view.extra, row.id, row.navEventSpecs, view.values,
        row.rowRenderType, row.rowThemeOverride
    )
