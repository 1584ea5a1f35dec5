/*
 * Holds a list header's optional title, subtitle and action alongside an id and theme, passing an
 * empty sequence to the Block constructor. equals, hashCode and toString all use the same five
 * properties, so blocks with matching values compare equal and hash alike.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

class ListHeaderBlock(
    override val id: String,
    override val theme: JsonNode,
    title: String?,
    subtitle: String?,
    action: AppScriptInfo?
) : Block(id, emptySequence(), theme) {

    val title: String? = title
    val subtitle: String? = subtitle
    val action: AppScriptInfo? = action

    /**
     * The same reference is equal at once; otherwise all five properties must match, and a null
     * matches only a null.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is ListHeaderBlock) return false
            if (id != other.id) return false
            if (theme != other.theme) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (action != other.action) return false
            return true
        }
        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, and a null title, subtitle or action adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (if (subtitle != null) subtitle.hashCode() else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListHeaderBlock(id=${id}, theme=$theme, title=$title, subtitle=$subtitle, action=$action)"
    }
}
