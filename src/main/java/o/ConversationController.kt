package o

import com.prirero.android.models.navdoc.MessageNavDoc
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Declared nowhere in the first commit: the conversation that o/ParticipantsCollector fills from each
 * loaded `ConversationDetails`. It keeps the participants by id; what a refresh shows is the screen's
 * own, so `refreshUi` is left to it. The loaded notice goes to each listener in [participantsListeners].
 */
abstract class ConversationController {
    val participantMap: MutableMap<String, MessageNavDoc.ConversationDetails.Participant> = LinkedHashMap()

    abstract fun refreshUi()

    companion object {
        val participantsListeners: MutableSet<Runnable> = CopyOnWriteArraySet()

        @JvmStatic
        fun notifyParticipantsLoaded() {
            participantsListeners.forEach { it.run() }
        }
    }
}
