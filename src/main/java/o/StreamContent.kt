/*
 * Sealed set of stream content variants: an empty marker, a variant without a url, a studio
 * variant with live state, timing and cookies, and a third-party url variant. Each class variant
 * hand-writes equals, hashCode and toString over all its constructor properties, so instances
 * compare by value and callers can branch with a when that covers every subtype without an else.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Representation of the data for stream content display
 */
internal sealed interface StreamContent {
    /**
     * Singleton variant with no data, so it is matched by identity or with is.
     */
    object None : StreamContent
    /**
     * Variant with no url; every property takes part in equality, so a change in any nested UI
     * state yields an unequal instance.
     */
    class StreamLess(
        val id: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
    ) : StreamContent {
        /**
         * Compares properties in declaration order and stops at the first mismatch; two nullable
         * states are equal when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StreamLess) return false
            if (id != other.id) return false
            if (claps != other.claps) return false
            if (navDoc != other.navDoc) return false
            if (qnaUiState != other.qnaUiState) return false
            if (interactionsUiState != other.interactionsUiState) return false
            if (pollUiState != other.pollUiState) return false

            return true
        }

        /**
         * Mixes id, claps as 1 or 0 and each nullable part as 0 when absent through the 31
         * multiplier, in the same field order equals uses.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (if (claps) 1 else 0)
            result = 31 * result + (navDoc?.hashCode() ?: 0)
            result = 31 * result + (qnaUiState?.hashCode() ?: 0)
            result = 31 * result + (interactionsUiState?.hashCode() ?: 0)
            result = 31 * result + (pollUiState?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String =
            "StreamLess(id=$id, claps=$claps, navDoc=$navDoc, qnaUiState=$qnaUiState, " +
                "interactionsUiState=$interactionsUiState, pollUiState=$pollUiState)"
    }
    /**
     * Variant with a url and live-stream details: LiveStream.State, the preOrPostLive flag, a
     * start time and optional cookies.
     */
    class Studio(
        val id: String,
        val url: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val streamState: LiveStream.State,
        val preOrPostLive: Boolean,
        val startTime: Long,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
        val cookies: Map<String, String>?
    ) : StreamContent {
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + (if (claps) 1 else 0)
            result = 31 * result + (navDoc?.hashCode() ?: 0)
            result = 31 * result + streamState.hashCode()
            result = 31 * result + (if (preOrPostLive) 1 else 0)
            // Long.hashCode reduces the 64-bit startTime to an Int by xoring its upper and lower
            // 32 bits.
            result = 31 * result + startTime.hashCode()
            result = 31 * result + (qnaUiState?.hashCode() ?: 0)
            result = 31 * result + (interactionsUiState?.hashCode() ?: 0)
            result = 31 * result + (pollUiState?.hashCode() ?: 0)
            // Map hashCode and equals ignore entry order, so two cookie maps with the same pairs
            // match; a null map hashes as 0 and equals only another null.
            result = 31 * result + (cookies?.hashCode() ?: 0)

            return result
        }

        /**
         * Checks the same eleven properties that hashCode folds in, keeping the two consistent; a
         * new property means updating both and toString.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Studio) return false
            if (id != other.id) return false
            if (url != other.url) return false
            if (claps != other.claps) return false
            if (navDoc != other.navDoc) return false
            if (streamState != other.streamState) return false
            if (preOrPostLive != other.preOrPostLive) return false
            if (startTime != other.startTime) return false
            if (qnaUiState != other.qnaUiState) return false
            if (interactionsUiState != other.interactionsUiState) return false
            if (pollUiState != other.pollUiState) return false
            if (cookies != other.cookies) return false

            return true
        }

        override fun toString(): String =
            "Studio(id=$id, url=$url, claps=$claps, navDoc=$navDoc, streamState=$streamState, " +
                "preOrPostLive=$preOrPostLive, startTime=$startTime, qnaUiState=$qnaUiState, " +
                "interactionsUiState=$interactionsUiState, pollUiState=$pollUiState, cookies=$cookies)"
    }

    /**
     * Variant for an external url; id is private yet still drives equals, hashCode and toString,
     * so two instances with the same url but different ids are unequal.
     */
    class ThirdParty(
        private val id: String,
        val url: String,
        val navDoc: WebViewNavDoc?
    ) : StreamContent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThirdParty) return false
            if (id != other.id) return false
            if (url != other.url) return false
            if (navDoc != other.navDoc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + (navDoc?.hashCode() ?: 0)
            return result
        }

        /**
         * Includes the private id, so the string shows a value callers cannot read from the
         * object.
         */
        override fun toString(): String = "ThirdParty(id=$id, url=$url, navDoc=$navDoc)"
    }
}
