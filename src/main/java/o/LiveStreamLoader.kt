package o

import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/**
 * Declared nowhere in the first commit; written from [LiveStreamViewModel], which implements it:
 * how a live stream's state is reloaded (after a random wait of up to the given milliseconds) or
 * updated from what its signals carry.
 */
interface LiveStreamLoader {
    fun loadInitialState(maxJitterMs: Long)
    fun loadStream(maxJitterMs: Long)
    fun refreshQuestions(shouldLoadFromServer: Boolean, maxJitterMs: Long, questions: List<Question>, canUseSocketEvents: Boolean)
    fun highlightQuestion(question: Question?, showNotification: Boolean)
    fun updateInteraction(shouldLoadFromServer: Boolean, maxJitterMs: Long, interaction: Interaction?)
    fun updatePoll(poll: Poll?, showNotification: Boolean)
    fun checkEnded(shouldLoadFromServer: Boolean)
}
