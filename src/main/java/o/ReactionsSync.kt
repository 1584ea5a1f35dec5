package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.reckitt.eventapp.R
import internal.ServiceLocator
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The area of a live session where the audience's claps show (layout fragment_virtual_session,
 * `clapping_view`). Once it has a stream id and is on screen it follows the stream's clap count:
 * from the node at once ([SuspendedSync]) and then every ten seconds ([PeriodicSync]), from the
 * stream's interactions signal ([SignalListener]) and from the player's timed metadata
 * ([MetadataListener]); each new clap lets a clap icon rise and fade ([ViewFadeListener]).
 */
open class ReactionsSync @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var streamId: String? = null
        set(value) {
            stop()
            field = value
            if (isAttachedToWindow) start()
        }

    private val claps = AtomicInteger()

    /** Icons still rising; each one's [ViewFadeListener] counts it. */
    @JvmField
    val runningAnimations = AtomicInteger()

    // The count the icons have shown so far; -1 until the first count arrives, which shows no icons.
    private var shown = -1
    private var syncJob: Job? = null
    private var signalListener: SignalListener? = null
    private val metadataListener = MetadataListener(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private fun start() {
        val id = streamId ?: return
        syncJob = Defaults.scope.launch {
            SuspendedSync(this@ReactionsSync).run()
            // The count the node holds now is where the icons start from.
            post { show(claps.get()) }
            while (isActive) PeriodicSync(this@ReactionsSync).run()
        }
        PlayerRepository.getInstance()?.eventDispatcher?.listeners?.add(metadataListener)
        signalListener = SignalListener(this, String.format("cv_interactions_%s", id), String.format("liveStream/%s/interactions", id))
            .also { ServiceLocator.getSignalManager().addListener(it) }
    }

    private fun stop() {
        syncJob?.cancel()
        syncJob = null
        PlayerRepository.getInstance()?.eventDispatcher?.listeners?.remove(metadataListener)
        signalListener?.let { ServiceLocator.getSignalManager().removeListener(it) }
        signalListener = null
    }

    /** Reads the stream's clap count from the node (no icons yet). */
    suspend fun refresh() = ClapsFetchLambda(this).fetchClaps()

    /** Shows the claps that the last [refresh] brought. */
    fun notifyChanged() = updateClaps(claps.get())

    /** The stream's interactions signal: its payload is an [com.prirero.android.ui.livestream.model.Interaction]. */
    fun handleSignal(signal: Map<String, Any>) = ClapCountUpdater(signal, this).update()

    /** Timed metadata speaks of claps only when it carries the stream's reactions. */
    @Suppress("UNCHECKED_CAST")
    fun readMetadata(metadata: Map<*, *>?) {
        if (metadata?.containsKey("reactions") == true) ClapCountUpdater(metadata as Map<String, Any>, this).update()
    }

    fun updateClaps(count: Int) {
        claps.set(count)
        post { show(count) }
    }

    private fun show(count: Int) {
        val added = if (shown < 0) 0 else count - shown
        shown = count
        repeat(minOf(added, MAX_ICONS)) { rise(it) }
    }

    private fun rise(index: Int) {
        val icon = ImageView(context)
        icon.setImageResource(R.drawable.clap)
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        icon.animate().translationY(-height.toFloat()).alpha(0f).setStartDelay(index * 150L).setDuration(1_500L)
            .setListener(ViewFadeListener(this, icon)).start()
    }

    companion object {
        private const val MAX_ICONS = 10

        @JvmStatic
        fun streamId(sync: ReactionsSync): String? = sync.streamId

        @JvmStatic
        fun claps(sync: ReactionsSync): AtomicInteger = sync.claps
    }
}
