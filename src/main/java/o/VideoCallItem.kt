package o

import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import common.ErrorReporter

data class VideoCallItem(
    @JvmField val userId: String,
    @JvmField val userName: String,
    @JvmField val subscriber: Subscriber? = null,
    @JvmField val coordinator: VideoCallCoordinator = CoordinatorRegistry.coordinator,
    private val publisher: Publisher? = coordinator.publisherState.value,
    private val fakeId: Int = 0,
) {
    @JvmField
    val hasSubscriber = subscriber != null
    @JvmField
    val userNameId = TextOps.idOf(userName)

    fun isScreenShare(): Boolean = Stream.StreamVideoType.StreamVideoTypeScreen == subscriber?.stream?.streamVideoType

    fun label(): String = if (isScreenShare()) {
        "VideoCallCoordinator.SCREEN_SHARE"
    } else if (hasSubscriber) {
        userId
    } else {
        fakeId.toString()
    }

    /**
     * A subscriber's stream takes precedence; with no stream it falls back to the publisher, and
     * with neither it reports false.
     */
    fun hasAudio(): Boolean = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false

    fun hasVideo(): Boolean = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false

    fun attach(container: ViewGroup, onTop: Boolean = false) {
        try {
            (subscriber?.view ?: publisher?.view)?.also { view ->
                (view as? GLSurfaceView)?.setZOrderMediaOverlay(false)
                ViewAttacher.attach(view, container)
                (view as? GLSurfaceView)?.setZOrderMediaOverlay(onTop)
            }
        } catch (e: Exception) {
            // Failures are reported, not rethrown, so the container may be left without the view.
            ErrorReporter.report(e)
        }
    }
}
