package app

import android.view.ViewGroup
import o.VideoCallItem

/**
 * One participant of the active-speaker layout (declared nowhere in the first commit; written from
 * ActiveSpeakerAdapter over the grid's call tile [VideoCallItem]): its name and initials, whether
 * it is another participant's stream or the local one, a screen share (which takes the main spot),
 * its microphone and whether its audio is speaking now.
 */
class Participant(private val item: VideoCallItem, val audio: LongTaskDetector = RumHost.getLifecycle()) {
    val id: String get() = item.id
    val name: String get() = item.displayName
    val shortName: String get() = item.shortName
    val isRemote: Boolean get() = !item.isSelf

    fun isMain(): Boolean = item.isScreenShare()

    fun isMuted(): Boolean = !item.isMicOn()

    fun isSpeaking(): Boolean = audio.speakingIds.contains(id)

    fun show(container: ViewGroup, onTop: Boolean = false) = item.attach(container, onTop)
}

/**
 * Where the active-speaker layout takes its services (declared nowhere in the first commit): the
 * call's audio levels ([Injection.longTaskDetector]), the translations and the app's scope.
 */
object RumHost {
    @JvmStatic
    fun getLifecycle(): LongTaskDetector = Injection.longTaskDetector()

    @JvmStatic
    fun translations(): RumInternalProxy = internal.TrHelper.getInstance()

    @JvmStatic
    val appScope = common.AppScopes.readScope
}

/** The active-speaker layout's names for the translations and the call screen. */
typealias RumInternalProxy = internal.TrHelper
typealias ScrollableView = o.ScrollableView
