package o

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.ui.livestream.model.Question

class EmptyStateCondition internal constructor(
    private val gesture: LazyListState,
    private val questions: List<Question>
) : () -> Boolean {
    // True when questions exist but nothing is shown yet, or when the last shown item is the last question.
    override fun invoke(): Boolean {
        // Falls back to -1 when nothing is visible, so the end-of-list check then fails.
        val lastVisibleItemIndex =
            gesture.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?: -1
        // The > 0 test means a one-question list never counts as reaching the end; with 5
        // questions, index 4 does.
        return (gesture.layoutInfo.visibleItemsInfo
            .isEmpty() && questions.isNotEmpty())
            || (questions.isNotEmpty() && lastVisibleItemIndex > 0 && lastVisibleItemIndex + 1 == questions.size)
    }
}
