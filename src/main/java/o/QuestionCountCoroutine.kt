/*
 * Suspending action that scrolls the list to index questions.size; with 5 questions that is index
 * 5, one past the last question at index 4.
 */
package o

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope

class QuestionCountCoroutine internal constructor(
    private val gesture: LazyListState,
    private val questions: List<Question>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        gesture.scrollToItem(questions.size)
    }
}
