/*
 * Runs a participant search app script and passes its first result, with the original term, to the
 * handler.
 */
package o

import com.prirero.android.models.AppScriptInfo
import internal.ServiceLocator

import kotlinx.coroutines.flow.firstOrNull

/**
 * A null searchTerm is sent to the script as an empty string.
 */
internal suspend fun ParticipantSearchSuspend(
  searchTerm: String?,
  onResult: ParticipantsSearchHandler
) {
  // Runs the participant search app script and takes its first emitted result.
  val result: List<Map<String, Any?>> =
    ServiceLocator.getAppScriptsExecutor()
      .executeAppScriptFlow<List<Map<String, Any?>>>(
        AppScriptInfo(
          "chats/participants_search",
          mapOf("searchTerm" to (searchTerm ?: "")),
        )
      )
      .firstOrNull() ?: return

  // Not reached when the flow completes without emitting.
  onResult.onSearchResults(searchTerm, result)
}
