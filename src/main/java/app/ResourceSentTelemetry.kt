/*
 * Turns a list of navigation-doc rows into row items and stores them as the model's new state.
 * Each row goes through telemetryFor, which either hands cached-profile rows to the model or
 * inflates the row against the JSON tree and picks an item class by render-type ordinal. Rows that
 * give null or throw are skipped, so the stored list can be shorter than navDoc.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import app.HeaderRow as LabelRowItem
import app.ItemRow as DetailRowItem
import app.ProfileRowItem as UserRowItem
import app.ProfileViewModel as RowListModel
import app.ViewState as ResourceSentState
import common.TemplateRenderer as MustacheRenderer
import shared.RowItem
import shared.SyncRow as SyncStatusRowItem

suspend fun buildResourceSentTelemetry(navDoc: List<RowNavDoc>, sent: RowListModel, tree: JsonNode) {
    // mapNotNull keeps navDoc order and drops rows that give null.
    val sendTelemetry = navDoc.mapNotNull { row ->
        telemetryFor(row, sent, tree)
    }
    // Replace the model state with the freshly built row items
    RowListModel.state(sent).update { ResourceSentState(sendTelemetry) }
}

private suspend fun telemetryFor(row: RowNavDoc, sent: RowListModel, tree: JsonNode): RowItem? {
    // Profile render types take this path only while a profile is cached; otherwise they fall
    // through to inflation like any other row.
    return if (row.rowRenderType in listOf(RowRenderType.SpotManNewProfileRow, RowRenderType.SpotManProfileRow) && RowListModel.profileStore(sent).cachedProfile != null) {
        RowListModel.profileTelemetry(sent, row)
    } else {
        // Any exception from inflating or building the item becomes null, so one bad row is
        // dropped instead of aborting the whole list.
        runCatching<RowItem?> {
            val view = row.inflater.inflate(tree) ?: return@runCatching null
            // Only an explicit false hides the row; null rawData or a missing key keeps it.
            if (view.rawData?.get("visible") == false) return@runCatching null
            // The timestamp is used only by the sync row below.
            val timestamp = RowListModel.clock(sent).currentTime() ?: DateTime.now()

            val id = row.id
            val rowRenderType = row.rowRenderType
            val rowThemeOverride = row.rowThemeOverride

            // Row types are matched by their position in RowRenderType
            when (rowRenderType.ordinal) {
                // Ordinals follow RowRenderType declaration order, so reordering that enum changes
                // which branch a row takes.
                15, 16 ->
                    resourceDropped(row, view)

                17, 19 ->
                    LabelRowItem(view.title, id, rowRenderType, rowThemeOverride)

                18 ->
                    DetailRowItem(view.title, view.badge, view.img, id, row.navEventSpecs, view.rawData, rowRenderType, rowThemeOverride)

                25 ->
                    SyncStatusRowItem(
                        MustacheRenderer.render(row.mustacheTemplates["synced_title"] as String?, view.rawData),
                        MustacheRenderer.render(row.mustacheTemplates["syncing_img"] as String?, view.rawData),
                        timestamp, id, rowRenderType, rowThemeOverride
                    )

                else -> null
            }
        }.getOrNull()
    }
}

/**
 * A missing dataSource yields the defaults; a param of the wrong type throws here and is caught in
 * telemetryFor.
 */
private fun resourceDropped(row: RowNavDoc, view: BaseRowInfo): RowItem =
    UserRowItem(
        view.title, view.subtitle, (row.dataSource?.params ?: emptyMap()).getOrDefault("subtitle", "") as String,
        view.img, (row.dataSource?.params ?: emptyMap()).getOrDefault("disable_user_photo", false) as Boolean,
        view.backgroundImage, row.id, row.navEventSpecs, view.rawData,
        row.rowRenderType, row.rowThemeOverride
    )
