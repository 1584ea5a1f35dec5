/*
 * Holds a toolbar's background and content colors as packed Long values plus the back button's
 * content description, and defines value equality, hashing and a readable string over those three
 * fields. Colors are never compared or printed as raw Longs: every such use goes through
 * PackedColor. The nested Builder is an OkHttp Authenticator that refreshes the session
 * synchronously and, on success, asks OkHttp to retry the failed request.
 */
package o

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import common.ErrorReporter
import internal.ServiceLocator

/**
 * Represents the UI state of the app toolbar.
 */
class Logger private constructor(
    /**
     * The background color of the toolbar.
     */
    internal val bgColor: Long,
    /**
     * The content color of the toolbar.
     */
    internal val contentColor: Long,
    /**
     * Content description of the back button.
     */
  val backContentDescription: String
) {
    // The extra parameter only tells this overload apart from the private constructor.
    constructor(bgColor: Long, contentColor: Long, backContentDescription: String, marker: Byte) :
        this(bgColor, contentColor, backContentDescription)

    /**
     * Two instances are equal only when both colors pass PackedColor.isEqualTo and the
     * descriptions match; hashCode folds the same three fields, so keep both methods in step when
     * adding a field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Logger) return false

        if (!PackedColor.isEqualTo(bgColor, other.bgColor)) return false
        if (!PackedColor.isEqualTo(contentColor, other.contentColor)) return false
        if (backContentDescription != other.backContentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = PackedColor.hashCodeValue(bgColor)
        result = 31 * result + PackedColor.hashCodeValue(contentColor)
        result = 31 * result + backContentDescription.hashCode()
        return result
    }

    /**
     * Colors are rendered through PackedColor.toComposeColor rather than as the packed Long.
     */
    override fun toString(): String {
        return "ToolbarUiState" +
            "(bgColor=${PackedColor.toComposeColor(bgColor)}" +
            ", contentColor=${PackedColor.toComposeColor(contentColor)}" +
            ", backContentDescription=$backContentDescription)"
    }

    class Builder : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            // Locking on this Builder makes concurrent authentication challenges on one instance
            // run the refresh one at a time.
            return synchronized(this) {
                try {
                    // runBlocking holds the OkHttp thread until the suspending refresh returns;
                    // true rebuilds the failed request with no header changes made here.
                    if (runBlocking { ServiceLocator.credentialRefresher().renewSessionIfNeeded() }) {
                        // Retry the original request
                        response.request.newBuilder().build()
                    } else {
                        // Null tells OkHttp not to retry and to deliver the failed response.
                        null
                    }
                } catch(e: Exception) {
                    // Any exception is reported and also ends in null, so a failed refresh never
                    // throws out of authenticate.
                    ErrorReporter.report(e)
                    null
                }
            }
        }

    }
}
