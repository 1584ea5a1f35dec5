/*
 * Fetches the clap count for the stream held by a ReactionsSync and stores it back there.
 * fetchClaps reads the stream id, runs the reactions repository request on that repository's
 * dispatcher, and on success passes the Reactions to handle. handle sets the claps value and
 * reports any exception instead of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Reactions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import common.ErrorReporter

class ClapsFetchLambda(private val reactionsSync: ReactionsSync) {

    suspend fun fetchClaps() {
        // With no stream id there is nothing to fetch, so it returns before any request is made.
        val streamId = ReactionsSync.streamId(reactionsSync) ?: return
        val repository = Defaults.reactionsRepository()
        // Runs the repository's request on its own dispatcher
        val result = withContext(
            repository.dispatcher,
            `ReactionsRepository$16`(null, repository, streamId) as suspend CoroutineScope.() -> NetworkResult<*>
        )
        // Any non-success result is dropped, so the stored claps keep their previous value.
        if (result is NetworkResult.Success) {
            val reactions = result.data as Reactions
            handle(reactions)
        }
    }

    private fun handle(reactions: Reactions) {
        try {
            ReactionsSync.claps(reactionsSync).set(reactions.claps)
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }

}
