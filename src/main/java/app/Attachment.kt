/*
 * Holds an ActionItem with an optional title, subtitle, icon URL and script action, and gives it
 * value equality over all five fields, including the id.
 */
package app

import com.prirero.android.models.AppScriptInfo
import java.util.UUID
import shared.ActionItem

internal class Attachment private constructor(
    val title: String?,
    val subtitle: String?,
    val iconUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String
) : ActionItem(id, action) {

    /**
     * Each call draws a fresh random UUID, so two attachments built from identical fields are
     * still unequal.
     */
    constructor(
        title: String?,
        subtitle: String?,
        iconUrl: String?,
        action: AppScriptInfo?
    ) : this(title, subtitle, iconUrl, action, UUID.randomUUID().toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (iconUrl != other.iconUrl) return false
        if (action != other.action) return false
        // Comparing the id means only copies that share an id, which only the private constructor
        // can set, compare equal.
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, with null fields counted as 0 and each step multiplied
        // by 31, so equal objects hash equally.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "Attachment(title=$title, subtitle=$subtitle, iconUrl=$iconUrl, action=$action, id=$id)"
}
