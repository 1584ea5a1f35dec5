/*
 * Stores each received conversation's participants in the controller's map, then notifies
 * listeners and refreshes the UI.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsCollector(private val wrapper: ConversationController) : FlowCollector<MessageNavDoc.ConversationDetails> {

    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        // Clearing first removes participants missing from the new details. If an id repeats, the
        // last entry is kept.
        wrapper.participantMap.clear()

        value.participants.forEach {
            wrapper.participantMap[it.id] = it
        }

        ConversationController.notifyParticipantsLoaded()

        wrapper.refreshUi()
    }
}
