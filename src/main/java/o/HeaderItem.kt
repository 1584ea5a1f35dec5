/*
 * Models the header entries: a poll, viewers, a session page or Q&A. Each has a translation key as
 * its title, and the poll and Q&A entries derive their dot flag from their own data.
 */
package o

import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * showDot defaults to false, so Viewers and Session never show a dot.
 */
sealed class HeaderItem(val title: String, val showDot: Boolean = false) {
    data class Poll(val poll: PollData) : HeaderItem(
        title = "live-stream.polling.title",
        showDot = !poll.activePollId.isNullOrEmpty())
    data class Viewers(val interactionUiState: InteractionUiState) : HeaderItem(title = "viewers.title")
    data class Session(val navDoc: WebViewNavDoc) : HeaderItem(title = "session_detail.title")
    data class QnA(val qna: QnAData) : HeaderItem(title = "qna.title", showDot = qna.newQuestion != null)
}
