/*
 * Lists the calls a live-stream controller takes: it reads open and stream state, switches live
 * mode, selects or dismisses interactions by id, and applies poll, question and interaction
 * updates.
 */
package shared

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

internal interface LiveStreamController {
    /**
     * The nullable result lets an implementation give no answer instead of true or false.
     */
    fun isOpen(): Boolean?
    fun state(): LiveStream.State
    fun setLive(isEnabled: Boolean)
    fun select(interactionId: Long)
    fun dismiss(interactionId: Long)
    fun updatePoll(poll: Poll, isEnabled: Boolean)
    fun addInteraction(isEnabled: Boolean, interactionId: Long, interaction: Interaction)
    fun updateQuestion(question: Question, isEnabled: Boolean)
    /**
     * Replaces the question list for one interaction, and hasNextPage passes paging state along
     * with it.
     */
    fun setQuestions(
        isEnabled: Boolean,
        interactionId: Long,
        questions: List<Question>,
        hasNextPage: Boolean
    )
}
