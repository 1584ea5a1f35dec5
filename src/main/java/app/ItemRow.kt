/*
 * Describes an item row with a title, an optional badge, an image URL, navigation events and
 * optional raw render values. It passes the id, render type, theme override, events and raw data
 * on to RowItem. Equality, hashing and the text form are hand-written over all eight properties.
 */
package app

import shared.RowItem
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

class ItemRow(
        val title: String,
        val badge: String?,
        val imgUrl: String,
        override val sentId: String,
        val navEventSpecs: List<NavEvent>,
        val rawData: RenderValues?,
        val rowRenderType: RowRenderType,
        val rowThemeOverride: JsonNode) :

        RowItem(sentId, rowRenderType, rowThemeOverride, navEventSpecs, rawData) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemRow) return false

        if (title != other.title) return false
        if (badge != other.badge) return false
        if (imgUrl != other.imgUrl) return false
        if (sentId != other.sentId) return false
        // Lists compare element by element, so two rows match only if they hold equal events in
        // the same order.
        if (navEventSpecs != other.navEventSpecs) return false
        if (rawData != other.rawData) return false
        if (rowRenderType != other.rowRenderType) return false
        if (rowThemeOverride != other.rowThemeOverride) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null badge hashes as 0, so two rows with null badges agree here just as equals treats
        // them as equal.
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + sentId.hashCode()
        result = 31 * result + navEventSpecs.hashCode()
        // A null rawData hashes as 0, in the same way as the badge.
        result = 31 * result + (rawData?.hashCode() ?: 0)
        result = 31 * result + rowRenderType.hashCode()
        result = 31 * result + rowThemeOverride.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemRow(title=$title, badge=$badge, imgUrl=$imgUrl, id=$sentId, navEventSpecs=$navEventSpecs, rawData=$rawData, rowRenderType=$rowRenderType, rowThemeOverride=$rowThemeOverride)"
    }
}
