/*
 * Rate-limits question posting for a LiveStreamViewModel, using its lastPostTime and postCount and
 * sending accepted text through postQuestion. Moderated streams skip the limit, and a refused post
 * adds a message with the seconds left.
 */
package o

import com.prirero.android.ui.livestream.LiveStreamViewModel
import com.prirero.android.ui.livestream.MessageItem

// Without moderation, at most two questions may be posted within a minute of the last one.
internal suspend fun LiveStreamViewModel.throttledPostAction(
    text: String,
    resolveTranslation: Boolean
) {
    if (qnaModerationEnabled) {
        // With moderation on, every post goes through and shows the posted message.
        postQuestion(text = text, resolveTranslation = resolveTranslation, showMessage = true)
        return
    }
    // The count resets once a minute has passed since the last counted post.
    if (System.currentTimeMillis() - lastPostTime >= 60_000L) {
        postCount = 0
    }
    if (postCount >= 2 && System.currentTimeMillis() - lastPostTime < 60_000L) {
        // Example: posts at 0 s and 10 s make postCount 2 and lastPostTime 10 s; a try at 25 s
        // gives (60000 - 15000) / 1000 = 45 seconds.
        val remainSeconds =
            (60_000L - (System.currentTimeMillis() - lastPostTime)) / 1000L
        val timeError =
            resourceProvider.translate(LiveStreamViewModel.STRING_LIVE_STREAM_QNA_LIMIT_ERROR).replace(
                "{0}",
                remainSeconds.toString()
            )
        messages.value += MessageItem(timeError)
        return
    }
    // The count and time are updated before the request, so failed posts count too.
    postCount += 1
    lastPostTime = System.currentTimeMillis()
    postQuestion(text = text, resolveTranslation = resolveTranslation, showMessage = false)
}
