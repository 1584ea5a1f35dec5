package qna

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.model.Question
import common.AppServices
import internal.TrHelper
import kotlinx.coroutines.channels.Channel

/*
 * Declared nowhere in the first commit: what the Q&A views of OnAction.kt name, written from their calls.
 */

/** What takes the Q&A views' actions, one at a time ([OnAction]). */
interface Consumer2<T> {
    fun consume(event: T)
}

/** An action of the Q&A views, handed on through [OnAction]'s channel. */
interface ActionEvent

/** Hands [event] to whoever reads [channel]; dropped when the channel is closed. */
fun action(channel: Channel<ActionEvent>, event: ActionEvent) {
    channel.trySend(event)
}

/** The highlighted ("answering now") question and the avatar URL of an asker without a pid. */
class CurrentQuestionState(val question: Question?, val avatarUrl: String)

/** Whether the banner of the current question shows: until its close button hides it. */
class QnaViewModel {
    val isCurrentQuestionVisible = mutableStateOf(true)

    fun hideCurrentQuestion() {
        isCurrentQuestionVisible.value = false
    }
}

/** The Q&A views' colours: texts (main, secondary), backgrounds (a participant's question, another's) and the accent. */
class QnaColors(val text: List<Color>, val background: List<Color>, val accent: List<Color>) {
    companion object {
        /** From the app's contrast mode. */
        fun current(helper: ContrastModeHelper = AppServices.contrastModeHelper()): QnaColors {
            fun color(c: ContrastModeColor) = Color(helper.resolveColor(c))
            return QnaColors(
                listOf(color(ContrastModeColor.Foreground1), color(ContrastModeColor.Foreground2)),
                listOf(color(ContrastModeColor.Background3), color(ContrastModeColor.Background4)),
                listOf(color(ContrastModeColor.Primary))
            )
        }
    }
}

val LocalQnaColors = staticCompositionLocalOf { QnaColors.current() }

/** The Q&A views' translations. */
val LocalTranslator = staticCompositionLocalOf { TrHelper.getInstance() }
