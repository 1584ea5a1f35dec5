/*
 * Wraps one tile of a video call, either a remote subscriber or the local publisher. It derives
 * the label, audio and video flags, initials and row content that a grid reads. Media state is
 * read live from the subscriber's stream when there is one, and otherwise from the publisher.
 * attach puts whichever view exists into a container.
 */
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
    /**
     * This is fixed at construction. A tile without a subscriber counts as the local user, as
     * isSelf shows.
     */
    @JvmField
    val hasSubscriber = subscriber != null
    @JvmField
    val userNameId = TextOps.idOf(userName)

    fun isScreenShare(): Boolean = Stream.StreamVideoType.StreamVideoTypeScreen == subscriber?.stream?.streamVideoType

    /**
     * Screen share takes precedence over userId. A local tile uses fakeId, so two local tiles with
     * the default fakeId of 0 both get the label "0".
     */
    fun label(): String = if (isScreenShare()) {
        "VideoCallCoordinator.SCREEN_SHARE"
    } else if (hasSubscriber) {
        userId
    } else {
        fakeId.toString()
    }

    /**
     * The subscriber's stream decides first. With no stream it uses the publisher's flag, and with
     * neither it is false.
     */
    fun hasAudio(): Boolean = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false

    fun hasVideo(): Boolean = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false

    // The grid's names for the tile (VideoCallGridAdapter's CallItem)
    val id: String get() = label()
    val streamId: String get() = label()
    val isSelf: Boolean get() = !hasSubscriber
    val displayName: String get() = userName
    val handler: LongTaskHandler get() = Injector.longTaskHandler

    /** The name's initials, shown while the tile has no video. */
    val shortName: String get() = userName.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() }

    fun isMicOn(): Boolean = hasAudio()

    fun isVideoOn(): Boolean = hasVideo()

    /** `o.CenterSnapHelper`'s check (chosen: said nowhere else): the tile shows its video. */
    val itemVisible: Boolean get() = hasVideo()

    /** What a row shows of the tile: a change rebinds the row. */
    fun contentState(): List<Any> = listOf(userName, hasAudio(), hasVideo())

    /**
     * The overlay flag is cleared before attaching and set to onTop only afterwards. Any Exception
     * is reported instead of propagating to the caller.
     */
    fun attach(container: ViewGroup, onTop: Boolean = false) {
        try {
            (subscriber?.view ?: publisher?.view)?.also { view ->
                (view as? GLSurfaceView)?.setZOrderMediaOverlay(false)
                ViewAttacher.attach(view, container)
                (view as? GLSurfaceView)?.setZOrderMediaOverlay(onTop)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    companion object {
        /**
         * This is callable as a static method and always attaches with onTop false.
         */
        @JvmStatic
        fun bindVideo(item: VideoCallItem, container: ViewGroup) = item.attach(container)
    }
}
