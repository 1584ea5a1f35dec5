/*
 * Holds one poll's display state: its question, answers, the user's chosen answers, nullable float
 * results keyed by string, release flag, answer limit, type and word cloud state.
 */
package o

import app.WordCloudState
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type

data class PollUiState(
    val id: String?,
    val userAnswers: List<String>,
    val results: Map<String, Float>?,
    val question: String?,
    val answers: List<PollAnswer>,
    val resultsReleased: Boolean,
    val answerLimit: Int,
    val type: Type?,
    val wordCloudState: WordCloudState?
)
