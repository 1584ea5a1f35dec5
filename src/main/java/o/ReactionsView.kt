package o

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import app.SignalManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * The claps view as the live stream's compose section ([ReactionsSection]) drives it: a
 * [ReactionsSync] whose subscriptions the section starts on resume and ends on stop. When reactions
 * are not [enabled] it follows the stream's interactions signal ([interactionsListener]); when they
 * are, the player's timed metadata ([repositoryObserver]).
 */
class ReactionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ReactionsSync(context, attrs) {

    // View has setEnabled(boolean): the reactions flag takes other JVM names.
    @get:JvmName("areReactionsEnabled")
    @set:JvmName("setReactionsEnabled")
    var enabled = false
    var interactionsListener: SignalManager.SignalListener? = null
    var repositoryObserver: PlayerEventListener? = null
    var reactionsJob: Job? = null

    /** The handler of pending reaction work, when there is one. */
    var reactionHandler: Handler? = null

    /** Reads the stream's clap count from the node once; the icons start from it. */
    suspend fun loadInteractions() {
        refresh()
        notifyChanged()
    }

    /** Follows the node's clap count every ten seconds until the calling job ends. */
    suspend fun collectReactions() {
        while (coroutineContext.isActive) PeriodicSync(this).run()
    }

    /** Takes the rising clap icons off. */
    suspend fun clearReactions() = withContext(Dispatchers.Main) { removeAllViews() }
}
