/*
 * Re-invokes PollViews.answerSummary with the captured settings, style and flags, casting the
 * first argument to Composer and ignoring the second.
 */
package app

import androidx.compose.runtime.Composer

class AnswerSummaryRestart(
        private val serverTime: PollSettings,
        private val action: PollStyle,
        private val flags: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val `$composer` = p1 as Composer

        // re-runs the composable with the lowest flag bit set
        PollViews.answerSummary(
                serverTime,
                action,
                `$composer`,
                flags or 1
        )
        return Unit
    }
}
