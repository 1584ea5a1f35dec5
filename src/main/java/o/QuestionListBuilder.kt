/*
 * Fills a lazy list with one entry per question, and each entry is a question header followed by a
 * divider. Items are keyed by question id, so ids must not repeat within the list, and all items
 * share a null content type. Each header gets the sent icon id as its avatar and the update action
 * as its author-click handler.
 */
package o

import androidx.compose.foundation.lazy.LazyListScope as ClickableScope
import androidx.compose.material.Divider as DraggableAction
import com.prirero.android.ui.livestream.model.Question
import o.ActionSent as ColorPalette
import qna.questionHeader as QuestionItem

class QuestionListBuilder internal constructor(
    private val questions: List<Question>,
    private val sentIconId: String,
    private val updateQuestionAction: (String) -> Unit,
    private val palette: ColorPalette
) : (ClickableScope) -> Unit {
    override fun invoke(lazyListScope: ClickableScope) {
        lazyListScope.items(
            count = questions.size,
            key = { index -> QuestionIdSelector(questions[index]) },
            contentType = { index -> NullItemKeyFunction(questions[index]) }) { index ->
            val question = questions[index]
            QuestionItem(
                question = question,
                avatarUrl = sentIconId,
                onAuthorClick = updateQuestionAction)
            DraggableAction(
                color = palette.colors.get(1).color,
                thickness = FloatUtils.toDp(0.5f)
            )
        }
    }
}
