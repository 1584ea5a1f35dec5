package o

import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope

class QuestionCountCoroutine internal constructor(
    private val gesture: ClickGesture,
    private val questions: List<Question>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes questions.size, one past the last index; an empty list passes 0.
        ClickGesture.scrollTo(gesture, questions.size)
    }
}
