/*
 * Runs the participant-search app script for a messaging view and merges its single result into
 * the participant adapter, then refilters the adapter and opens the auto-complete drop-down. A
 * null or empty term clears the adapter before results are added, while other terms append to what
 * is already listed.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

internal suspend fun MessagingView.searchParticipants(searchTerm: String?) {
    // A null term is sent to the script as an empty string.
    val fetchParticipants = AppScriptInfo(
        "chats/participants_search",
        mapOf(
            "searchTerm" to (searchTerm ?: "")
        )
    )

    // Adds the participants that are not known yet and refreshes the filtered list.
    fun handleParticipants(participants: List<Map<String, Any>>) {
        participants.forEach { p ->
            val recipient = Recipient(
                    p,
                    mustacheTemplates = (rememberedMessagingNavDoc!! as MessageNavDoc).participantList.mustacheTemplates,
            )

            // Recipients whose id is already a key of participantsMap are skipped.
            if (!participantsMap.containsKey(recipient.id)) {
                participantsArr?.add(recipient)
            }
        }

        participantsArr?.notifyDataSetChanged()

        // Filters with a null constraint; the lambda is the listener that runs once filtering
        // completes and opens the drop-down.
        participantsArr
                ?.filter
                ?.filter(null) { showDropDown() }
    }

    // singleOrNull yields null when the flow emits no list or more than one, and then
    // handleParticipants is not called, though the clear in onEach has still run.
    ProxyProvider.appScriptsExecutor()
            .executeAppScriptFlow<List<Map<String, Any>>>(fetchParticipants)
            .onEach {
                // Clear the adapter before repopulating with results
                if (searchTerm.isNullOrEmpty()) {
                    participantsArr?.clear()
                }
            }
            .singleOrNull()
            ?.also { handleParticipants(it) }
}

private fun MessagingView.showDropDown() {
    typeAheadInputProxyGroup.chatsInputBinding.chatsInputAutoCompleteEditText.showDropDown()
}
