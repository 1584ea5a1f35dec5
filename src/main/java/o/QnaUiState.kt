/*
 * Immutable QNA state whose hand-written equals, hashCode and toString all cover the same five
 * properties, so instances behave as values the way a data class would.
 */
package o

import com.prirero.android.ui.livestream.model.Question

/**
 * Representation of the data for QNA
 */
internal class QnaUiState(
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question?,
    val questions: List<Question>,
    val emptyString: String,
    val eventImageUrl: String
) {
    /**
     * States are equal only when all five properties match; questions compares as a List, so
     * element order and each Question's own equals decide it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QnaUiState) return false
        if (anonymousAllowed != other.anonymousAllowed) return false
        if (highlightedQuestion != other.highlightedQuestion) return false
        if (questions != other.questions) return false
        if (emptyString != other.emptyString) return false
        if (eventImageUrl != other.eventImageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts at 1 or 0 for the flag, then folds in each property with the 31 multiplier,
        // letting Int overflow wrap; a null highlightedQuestion adds 0. A new property must be
        // added here and in equals together.
        var result = if (anonymousAllowed) 1 else 0
        result = 31 * result + (highlightedQuestion?.hashCode() ?: 0)
        result = 31 * result + questions.hashCode()
        result = 31 * result + emptyString.hashCode()
        result = 31 * result + eventImageUrl.hashCode()
        return result
    }

    override fun toString(): String =
        "QnaUiState(anonymousAllowed=$anonymousAllowed, highlightedQuestion=$highlightedQuestion, " +
            "questions=$questions, emptyString=$emptyString, eventImageUrl=$eventImageUrl)"
}
