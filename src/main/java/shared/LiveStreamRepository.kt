/*
 * Describes a live-stream data source: suspend calls join or fetch events and return a
 * NetworkResult, while the stream object and signals are read through flows.
 */
package shared

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal interface LiveStreamRepository {
    suspend fun join(event: String, isThread: Boolean): NetworkResult<Any>
    suspend fun fetch(events: List<String>): NetworkResult<Any>
    fun clear()
    fun remove(event: String)
    /**
     * A StateFlow always holds a current value, and here that value may be null.
     */
    fun liveStream(): StateFlow<LiveStreamRepositoryObject?>
    fun isLoading(): SharedFlow<Boolean>
    fun events(): SharedFlow<Boolean>
}
