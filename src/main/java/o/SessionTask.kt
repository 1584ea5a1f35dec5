package o

import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A video call session's running work as SessionViewModel reads it (declared nowhere in the first
 * commit; written from that caller): the call's tiles and the moderator's events.
 */
interface SessionTask {
    val itemsFlow: Flow<List<VideoCallItem>>
    val eventFlow: SharedFlow<Event>

    /** One moderator event of the call (muted, asked to unmute, removed). */
    interface Event
}

/** Hands out the task of the current call: the video call view model over the call's coordinator. */
object SessionTaskProvider {
    @JvmStatic
    val lifecycle: SessionTask by lazy { shared.VideoCallViewModel() }
}

/** FlowLiveDataConverter.toLiveData is lifecycle's Flow.asLiveData under another name. */
object FlowLiveDataConverter {
    @JvmStatic
    fun <T> toLiveData(flow: Flow<T>): androidx.lifecycle.LiveData<T> = flow.asLiveData()
}
