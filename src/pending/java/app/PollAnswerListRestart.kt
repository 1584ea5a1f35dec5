/*
 * Re-invokes PollViews.answerList with the captured settings, translations, style and string list,
 * casting the first argument to Composer and ignoring the second.
 */
package app

import androidx.compose.runtime.Composer

class PollAnswerListRestart(
        private val serverTime: PollSettings,
        private val proxy: Translations,
        private val action: PollStyle,
        private val list: List<String>,
        private val flags: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val `$composer` = p1 as Composer

        // re-runs the composable with the lowest flag bit set
        PollViews.answerList(
                serverTime,
                proxy,
                action,
                list,
                `$composer`,
                flags or 1
        )
        return Unit
    }
}
