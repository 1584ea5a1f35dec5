package o

import com.opentok.android.Publisher
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The video call's coordinator, as far as the call items use it: holds the local participant's
 * publisher while the call publishes one (null otherwise); a call item without its own subscriber
 * falls back to it.
 */
class VideoCallCoordinator {
    @JvmField
    val publisherState = MutableStateFlow<Publisher?>(null)
}

/** Holds the coordinator of the current video call, which new call items take by default. */
object CoordinatorRegistry {
    @JvmStatic
    var coordinator: VideoCallCoordinator = VideoCallCoordinator()
}
