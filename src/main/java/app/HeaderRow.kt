/*
 * Holds a header row's title alongside the sent id, render type and theme override it hands to
 * RowItem. Equality, hashing and toString are written by hand over these four values, so two
 * headers built from the same data compare equal.
 */
package app

import shared.RowItem
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType

class HeaderRow(
        val title: String,
        override val sentId: String,
        val rowRenderType: RowRenderType,
        val rowThemeOverride: JsonNode) :
        RowItem(sentId, rowRenderType, rowThemeOverride) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderRow) return false

        if (title != other.title) return false
        if (sentId != other.sentId) return false
        if (rowRenderType != other.rowRenderType) return false
        if (rowThemeOverride != other.rowThemeOverride) return false

        return true
    }

    /**
     * Folds the four fields with the multiplier 31 over the same fields that equals compares, so
     * equal headers always hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + sentId.hashCode()
        result = 31 * result + rowRenderType.hashCode()
        result = 31 * result + rowThemeOverride.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderRow(title=$title, id=$sentId, rowRenderType=$rowRenderType, rowThemeOverride=$rowThemeOverride)"
    }
}
