/*
 * Describes a footer entry with a label, an optional image URL and an optional script action,
 * keyed by an id that the public constructor fills with a random UUID. Calling update builds a new
 * entry from a map while keeping the id and action. equals and hashCode compare all four
 * properties.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class FooterAction private constructor(
        val label: String,
        val imageUrl: String?,
        override val action: AppScriptInfo?,
        override val id: String
) : FooterItem(id, action) {

    /**
     * Each call gets a fresh id, so two entries built from identical arguments are not equal to
     * each other.
     */
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?)
        : this(label, imageUrl, action, UUID.randomUUID().toString())

    // Returns a copy whose label and icon URL are taken from the given map when present
    override fun update(context: Any, dispatchState: String): FooterItem {
        // A context that is not a map leaves the entry unchanged and returns this same instance.
        if (context !is Map<*, *>) {
            return this
        }

        return FooterAction(
                context["label"] as? String ?: label,
                context["icon_url"] as? String ?: imageUrl,
                action,
                id
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FooterAction) return false

        if (label != other.label) return false
        if (imageUrl != other.imageUrl) return false
        if (action != other.action) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "FooterAction(label=$label, imageUrl=$imageUrl, action=$action$id)"
    }
}
