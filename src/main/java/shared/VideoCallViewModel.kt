package shared

import android.content.Context
import androidx.lifecycle.ViewModel
import com.opentok.android.Publisher
import internal.TrHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import o.CoordinatorRegistry
import o.VideoCallCoordinator
import o.VideoCallItem

/**
 * The video call screen's view model (declared nowhere in the first commit; written from
 * VideoCallStateCollector and the screen's binding): publishes the local participant into the
 * call's coordinator, switches its microphone and camera, lists the call's tiles and turns the
 * moderator's signals into the screen's events.
 */
class VideoCallViewModel(
    private val coordinator: VideoCallCoordinator = CoordinatorRegistry.coordinator,
) : ViewModel(), o.SessionTask {

    sealed interface Event : o.SessionTask.Event
    object Unmute : Event
    object KickedOut : Event
    object Muted : Event

    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    val events: SharedFlow<Event> = _events
    override val eventFlow: SharedFlow<o.SessionTask.Event> get() = events

    /** The call's tiles: the local participant while the call publishes. */
    val items: Flow<List<VideoCallItem>> = coordinator.publisherState.map { publisher ->
        if (publisher == null) emptyList()
        else listOf(VideoCallItem("self", TrHelper.getInstance().translate("conversation_nav.details.you"), null, coordinator, publisher))
    }
    override val itemsFlow: Flow<List<VideoCallItem>> get() = items

    /** Starts publishing the local participant unless the call already does. */
    fun join(context: Context) {
        if (coordinator.publisherState.value == null) coordinator.publisherState.value = Publisher(context)
    }

    fun isMicOn(): Boolean = coordinator.publisherState.value?.publishAudio ?: false

    fun isCameraOn(): Boolean = coordinator.publisherState.value?.publishVideo ?: false

    fun setMicOn(on: Boolean) {
        coordinator.publisherState.value?.publishAudio = on
    }

    fun toggleMic() = setMicOn(!isMicOn())

    fun toggleCamera() {
        coordinator.publisherState.value?.let { it.publishVideo = !it.publishVideo }
    }

    /**
     * A moderator's signal: "mute" turns the microphone off, "unmute" asks the participant to turn
     * it on, "kick" removes the participant from the call. Other signals are ignored.
     */
    fun onSignal(type: String) {
        when (type) {
            "mute" -> {
                setMicOn(false)
                _events.tryEmit(Muted)
            }
            "unmute" -> _events.tryEmit(Unmute)
            "kick" -> _events.tryEmit(KickedOut)
        }
    }
}
