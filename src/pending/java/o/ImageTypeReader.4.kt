/*
 * Wraps an id, an optional script info and a media text config as a media element that is compared
 * by value. Equality and hashing both read all three fields through the accessor methods, so two
 * instances built from equal values are equal and hash alike.
 */
package o

import com.prirero.android.models.AppScriptInfo

class ImageTypeReader(private val id: String, private val info: AppScriptInfo?, private val companion: MediaTextConfig) : MediaElement(id, info) {

    override fun id(): String {
        return id
    }

    override fun info(): AppScriptInfo? {
        return info
    }

    fun companion(): MediaTextConfig {
        return companion
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImageTypeReader) {
            return false
        }
        if (id() != other.id()) {
            return false
        }
        if (info() != other.info()) {
            return false
        }
        if (companion() != other.companion()) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null info adds 0, so the result becomes id hash times 961 plus the companion hash.
        return (id().hashCode() * 31 + (info()?.hashCode() ?: 0)) * 31 + companion().hashCode()
    }

    override fun toString(): String {
        return "MediaTextElement(id=${id()}, action=${info()}, config=${companion()})"
    }
}
