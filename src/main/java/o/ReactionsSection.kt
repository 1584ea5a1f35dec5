/*
 * Places a fixed 120×200 dp reactions view at the bottom-end of a box, with bottom padding taken
 * from the state flags. It also ties the view's subscriptions to the host lifecycle. The
 * AndroidView factory stores the created view in a local that the lifecycle observer reads. On
 * resume the observer restarts reaction collection and attaches one of two listeners, a signal
 * listener when the view is not enabled or a repository metadata listener when it is. On stop it
 * removes both listeners and cancels the pending work. The observer is added when the effect
 * starts and removed when the effect is disposed.
 */
package o

import common.AppLog as Logger
import internal.ServiceLocator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

@Composable
fun ReactionsSection(
    modifier: Modifier = Modifier,
    state: ReactionsState,
    liveStreamId: String,
    enabled: Boolean
) {
    // The expanded flag is checked first, so if both flags are true the padding is 72 dp, not 52
    // dp.
    val bottom = when {
        state.isExpanded.value -> 72.dp
        state.isCompact.value -> 52.dp
        else -> 12.dp
    }
    Box(modifier = modifier.padding(end = 8.dp, bottom = bottom)) {
        ReactionsContent(
            modifier = Modifier.align(Alignment.BottomEnd),
            liveStreamId = liveStreamId,
            enabled = enabled,
            owner = LocalLifecycleOwner.current,
        )
    }
}

@Composable
fun ReactionsContent(
    modifier: Modifier,
    liveStreamId: String,
    enabled: Boolean,
    owner: LifecycleOwner? = null,
) {
    // This stays null until the factory runs, and the observer skips any event that arrives while
    // it is null.
    var reactions: ReactionsView? = null

    AndroidView(
        factory = { context ->
            ReactionsView(context).apply {
                streamId = liveStreamId
                this.enabled = enabled
                reactions = this
            }
        },
        modifier = modifier.width(120.dp).height(200.dp),
        update = DisableClipChildren,
    )

    // Without an owner the view is still shown, but nothing subscribes. ReactionsSection always
    // passes the current lifecycle owner.
    if (owner == null) return

    DisposableEffect(owner) {
        // Starts the reactions view's subscriptions on resume and tears them down on stop.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    val view = reactions
                    if (view != null) {
                        // Any earlier listener is removed before a new one may be added, so
                        // repeated resumes do not stack registrations.
                        view.interactionsListener?.let { ServiceLocator.getSignalManager().removeListener(it) }
                        // With no stream id, only a log line is written and nothing is restarted,
                        // though the old listener has already been removed above.
                        view.streamId?.let { streamId ->
                            if (!view.enabled) {
                                Defaults.scope.launch { view.loadInteractions() }
                            }
                            // The previous job is cancelled first, so at most one collector runs
                            // per view.
                            view.reactionsJob?.cancel()
                            view.reactionsJob = Defaults.scope.launch { view.collectReactions() }
                            if (!view.enabled) {
                                // For stream id "abc" this gives channel "cv_interactions_abc" and
                                // path "liveStream/abc/interactions".
                                val channel = String.format("cv_interactions_%s", streamId)
                                val path = String.format("liveStream/%s/interactions", streamId)
                                val listener = SignalListener(view, channel, path)
                                view.interactionsListener = listener
                                ServiceLocator.getSignalManager().addListener(listener)
                            }
                            if (view.enabled) {
                                val repositoryObserver = MetadataListener(view)
                                // The old observer is removed before the new one is added. If the
                                // repository has not been set up, the next step throws.
                                view.repositoryObserver?.let { PlayerRepository.getInstance()?.eventDispatcher?.listeners?.remove(it) }
                                view.repositoryObserver = repositoryObserver
                                val repository = PlayerRepository.getInstance()
                                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                                repository.eventDispatcher.listeners.add(repositoryObserver)
                            }
                        } ?: Logger.log("No live stream id set")
                    }
                }
                // Teardown runs on stop, not pause, so subscriptions remain while the view is
                // paused but still visible.
                Lifecycle.Event.ON_STOP -> {
                    val view = reactions
                    if (view != null) {
                        view.interactionsListener?.let { ServiceLocator.getSignalManager().removeListener(it) }
                        view.repositoryObserver?.let { repositoryObserver ->
                            val repository = PlayerRepository.getInstance()
                                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                            repository.eventDispatcher.listeners.remove(repositoryObserver)
                        }
                        view.reactionsJob?.cancel()
                        view.reactionsJob = null
                        // Passing null drops every pending callback and message posted to this
                        // handler.
                        view.reactionHandler?.removeCallbacksAndMessages(null)
                        view.reactionHandler = null
                        // Clearing is launched without waiting, so it may finish after this
                        // observer returns.
                        Defaults.scope.launch { view.clearReactions() }
                    }
                }
                else -> Unit
            }
        }

        // When added, the lifecycle brings the observer up to the owner's current state. An owner
        // that is already resumed therefore delivers ON_RESUME immediately.
        owner.lifecycle.addObserver(observer)

        DisposeObserverEffect(owner, observer)
    }
}
