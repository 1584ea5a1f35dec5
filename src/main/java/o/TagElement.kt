/*
 * Holds an id, an optional action and a config on top of Element, and bases equality, hashing and
 * the text form on all three values.
 */
package o

import com.prirero.android.models.AppScriptInfo

class TagElement(
    override val id: String,
    override val action: AppScriptInfo?,
    private val config: VitalFrameCallback,
) : Element(id, action) {
    fun id(): String = id
    fun action(): AppScriptInfo? = action
    fun config(): VitalFrameCallback = config

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagElement) return false
        // Kotlin's != is null-aware, so two null actions count as equal.
        if (id() != other.id()) return false
        if (action() != other.action()) return false
        return config() == other.config()
    }

    override fun hashCode(): Int {
        // A null action adds 0, so the hash is (id·31 + action)·31 + config.
        return (((id().hashCode() * 31)
            + (action()?.hashCode() ?: 0)) * 31) + config().hashCode()
    }

    override fun toString() = "TagElement(id=${id()}, action=${action()}, config=${config()})"
}
