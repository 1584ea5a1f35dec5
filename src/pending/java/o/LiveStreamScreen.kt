/*
 * Renders the live-stream screen by driving a Compose composer by hand. It reads the view model's
 * poll state and puts one of four content composables inside a full-size box, with callbacks that
 * write to the event view model's observable flags or drive the shared player repository.
 * Callbacks that depend only on eventViewModel are kept in remembered slots, so they are rebuilt
 * only when a different holder arrives. After the layout, three launched effects run: one handles
 * the head of the command queue, one follows the subtitle-sheet flag and one shows the head of the
 * snackbar queue. Each queue effect handles one item per run.
 */
package o

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.google.android.exoplayer2.C
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Static local, so providing a different palette recomposes the whole subtree below the provider.
 * The default comes through a lambda and is read only when no provider is present.
 */
val LocalLiveStreamColors: ProvidableCompositionLocal<LiveStreamColors> =
    staticCompositionLocalOf { defaultLiveStreamColors }

/**
 * Fallback palette used whenever no LiveStreamColors has been provided through
 * LocalLiveStreamColors.
 */
val defaultLiveStreamColors: LiveStreamColors = LiveStreamColors(
    listOf(
        Color(0xFF4A4A4A),
        Color(0xFFBEBEBE),
        Color(0xFFF3F3F3),
    ),
    listOf(
        Color.Transparent,
        Color(0xFFF3F3F3),
    ),
    listOf(
        Color(0xFF3587FB),
        Color(0xFF2DD269),
    ),
    Color(0xFFFB4F15),
    Color.Transparent,
)

/**
 * parentComposer and changed come from the caller. changed is shifted and masked below to build
 * the flag arguments passed to each child content call.
 */
fun LiveStreamScreen(
    viewModel: LiveStreamViewModel,
    eventViewModel: EventViewModel,
    onPollHeightChange: () -> Unit,
    onAnnouncementHeightChange: () -> Unit,
    onPlayerRetryButtonPressed: () -> Unit,
    onAvatarClicked: (Uri) -> Unit,
    onViewPostClicked: (String) -> Unit,
    parentComposer: Composer,
    changed: Int,
) {
    // Must stay paired with endRestartGroup at the end, whose scope lets this function be
    // re-invoked on its own.
    val composer = parentComposer.startRestartGroup(1774164363)
    // viewState.value is read later during composition, so each new state from viewModel.viewState
    // recomposes this function.
    val viewState = collectAsState(viewModel.viewState, null, composer)
    val scaffoldState = rememberScaffoldState(composer)
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, null, true, null, composer, 10)
    // Written on every composition, so hasSubtitles follows the current track list. Both null and
    // an empty list give false.
    eventViewModel.hasSubtitles.value = !viewModel.subtitleTracks.value.isNullOrEmpty()
    // Any orientation other than portrait, including undefined, sets isPortrait to false.
    eventViewModel.isPortrait.value =
        composer.consume(LocalConfiguration).orientation == Configuration.ORIENTATION_PORTRAIT
    // Reused for two masks in LiveStreamOpenContent's second flag argument.
    val changedShr3 = changed shr 3

    // composer.changed reports a different eventViewModel instance, and Composer.Empty marks the
    // first composition. In either case a new lambda is built and stored; otherwise the stored one
    // is reused, so children get the same reference across recompositions.
    composer.startReplaceableGroup(1157296644)
    val controlsChanged = composer.changed(eventViewModel)
    var controlsCallback = composer.rememberedValue()
    if (controlsChanged || controlsCallback === Composer.Empty) {
        controlsCallback = { visible: Boolean ->
            eventViewModel.controlsVisible.value = visible
        }
        composer.updateRememberedValue(controlsCallback)
    }
    composer.endReplaceableGroup()
    // The cast is needed because rememberedValue returns an untyped value.
    @Suppress("UNCHECKED_CAST")
    val onControlsVisibilityChange = controlsCallback as (Boolean) -> Unit

    composer.startReplaceableGroup(1157296644)
    val expandedChanged = composer.changed(eventViewModel)
    var expandedCallback = composer.rememberedValue()
    if (expandedChanged || expandedCallback === Composer.Empty) {
        // Flips the flag, so two calls in a row restore the previous value.
        expandedCallback = {
            eventViewModel.isExpanded.value = !eventViewModel.isExpanded.value
        }
        composer.updateRememberedValue(expandedCallback)
    }
    composer.endReplaceableGroup()
    @Suppress("UNCHECKED_CAST")
    val onToggleExpanded = expandedCallback as () -> Unit

    composer.startReplaceableGroup(1157296644)
    val pauseChanged = composer.changed(eventViewModel)
    var pauseCallback = composer.rememberedValue()
    if (pauseChanged || pauseCallback === Composer.Empty) {
        // Throws when PlayerRepository.instance is still null. Besides stopping the player, it
        // sets isPausedByUser, which marks the pause as coming from the user.
        pauseCallback = {
            val repository = PlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            repository.player.setPlaying(false)
            eventViewModel.isPausedByUser.value = true
        }
        composer.updateRememberedValue(pauseCallback)
    }
    composer.endReplaceableGroup()
    @Suppress("UNCHECKED_CAST")
    val onPausePlayback = pauseCallback as () -> Unit

    // A single subtitle track is toggled directly; otherwise the subtitle sheet is opened
    val onSubtitlesClicked: () -> Unit = {
        val tracks = viewModel.subtitleTracks.value
        if (tracks != null && tracks.size == 1 && eventViewModel.subtitlesEnabled.value) {
            // Case traced: exactly one track with subtitles on clears the text overrides and turns
            // them off. One track with subtitles off selects that track and turns them on. Null,
            // zero or several tracks open the subtitle sheet.
            val repository = PlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            val exoPlayer = repository.player.exoPlayer
            // Drops every text-type override from the ExoPlayer track selection parameters, so no
            // subtitle track stays forced.
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT).build()
            eventViewModel.subtitlesEnabled.value = false
        } else {
            val currentTracks = viewModel.subtitleTracks.value
            if (currentTracks != null && currentTracks.size == 1 && !eventViewModel.subtitlesEnabled.value) {
                // Reads the list again here, so a null list leaves track null and no track is
                // selected.
                val track = viewModel.subtitleTracks.value?.firstOrNull()
                if (track != null) {
                    val repository = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    repository.player.selectSubtitles(track)
                }
                eventViewModel.subtitlesEnabled.value = true
            } else {
                eventViewModel.showSubtitleSheet.value = true
            }
        }
    }

    // Text and flag are forwarded to the view model unchanged.
    val onSendMessage: (String, Boolean) -> Unit = { text, flag ->
        viewModel.sendMessage(text, flag)
    }

    // Shows a one-time hint while the typed answer contains more than one word
    val onTypingAnswer: (String) -> Unit = { answer ->
        if (answer.contains(" ") && !viewModel.multiWordHintShown) {
            // Example: typing "a" does nothing, "a b" shows the hint, "a bc" shows nothing, "ab"
            // resets, and "a b" shows the hint again. Only a plain space counts as a word break.
            viewModel.multiWordHintShown = true
            // Appending builds a new list, so observers of snackbarMessages see a change and the
            // snackbar effect below picks up the message.
            viewModel.snackbarMessages.value = viewModel.snackbarMessages.value + SnackbarMessage(
                viewModel.translator.translate("live-stream.polling.alert.multiple_word_answer_tooltip")
            )
        } else if (!answer.contains(" ")) {
            // Reset only once the answer has no space, so a later space can show the hint again.
            viewModel.multiWordHintShown = false
        }
    }

    // Reads viewState.value at call time, not the value captured during composition.
    val onPollSubmission: (String) -> Unit = { answer ->
        val pollData = when (val state = viewModel.viewState.value) {
            is PollState.Closed -> state.pollData
            is PollState.Open -> state.pollData
            // Without poll data the submission is dropped silently.
            PollState.None, is PollState.Other -> null
        }
        if (pollData != null) {
            // The comparison is on the trimmed answer, so " yes " counts as a duplicate of a
            // submitted "yes".
            val isDuplicateAnswer = if (pollData.submittedAnswers.contains(answer.trim())) {
                viewModel.snackbarMessages.value = viewModel.snackbarMessages.value + SnackbarMessage(
                    viewModel.translator.translate("live-stream.polling.alert.already_submitted_answer")
                )
                true
            } else {
                false
            }
            if (!isDuplicateAnswer) {
                val answers = listOf(answer.trim())
                // Counts this answer as submitted. With maxAnswers 3 and one prior answer, 2 < 3
                // asks for more. With two prior answers, 3 < 3 fails and the thank-you text is
                // used. With maxAnswers 1, the first answer already gets the thank-you.
                val userFeedback = if (pollData.submittedAnswers.size + 1 < pollData.maxAnswers) {
                    viewModel.translator.translate("live-stream.polling.alert.you_can_submit_more")
                } else {
                    viewModel.translator.translate("live-stream.polling.alert.thank_you_for_answer")
                }
                viewModel.submitPollAnswers(answers, SnackbarMessage(userFeedback))
            }
        }
    }

    // Resends queued messages unless a reconnection is already in progress
    val onManualReconnection: () -> Unit = {
        val pendingMessages = eventViewModel.pendingMessages.takeUnless {
            // takeUnless gives null when a reconnection is running or the queue is empty, and the
            // resend is skipped.
            eventViewModel.isReconnecting.value || it.isEmpty()
        }
        if (pendingMessages != null) {
            // toList hands over a separate list, so ReconnectedCommand clearing pendingMessages
            // later does not empty what was passed.
            viewModel.resendMessages(pendingMessages.toList())
        }
    }

    val onLivestreamExit: () -> Unit = {
        val stream = viewModel.uiState.value.stream
        if (stream != null) {
            // documentType becomes null when the key is missing or not a String; documentId falls
            // back to an empty string instead.
            val documentType = stream.analyticParams?.get("document_type") as? String
            val documentId = stream.analyticParams?.get("document_id") as? String ?: ""
            val networkType = NetworkTypeProvider.currentNetworkType()
            // The player event always reports a duration of zero.
            val event: Event = LiveStreamEvent(
                documentId,
                documentType,
                LiveStreamEvent.PlayerEvent(duration = 0L),
                LiveStreamEvent.NetworkInfo(networkType),
            )
            val tracker = viewModel.analyticsTracker
            // The event is sent only when it is trackable and tracking is not disabled.
            if (AnalyticsTracker.isTrackable(event) && !AnalyticsTracker.isTrackingDisabled()) {
                tracker.track(event)
            }
        }
    }

    val onLinkClicked: (String) -> Unit = { link ->
        viewModel.openLink(link)
    }

    // The box background uses the first background color of the palette currently provided through
    // LocalLiveStreamColors.
    val modifier = background(
        fillMaxSize(Modifier),
        composer.consume(LocalLiveStreamColors).backgroundColors[0],
        RectangleShape,
    )
    composer.startReplaceableGroup(733328855)
    // Children are aligned to the top start, and minimum constraints are not passed down to them.
    val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
    composer.startReplaceableGroup(-1323940314)
    val density = composer.consume(LocalDensity)
    val layoutDirection = composer.consume(LocalLayoutDirection)
    val viewConfiguration = composer.consume(LocalViewConfiguration)
    val nodeFactory = ComposeUiNode.Constructor
    val materialized = materializerOf(modifier)
    // Fails fast if the composer is not attached to a UI applier.
    if (composer.applier !is Applier<*>) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startReusableNode()
    // A layout node is created on first insertion and reused on later recompositions.
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    // Reuse is switched off while the measure policy, density, layout direction and view
    // configuration are written to the node, then switched back on.
    composer.disableReusing()
    setNodeProperty(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
    setNodeProperty(composer, density, ComposeUiNode.SetDensity)
    setNodeProperty(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
    setNodeProperty(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration)
    composer.enableReusing()
    // Applies the background modifier to the node just set up.
    materialized(SkippableUpdater(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-2137368960)
    val state = viewState.value
    // Open goes to PiP or full content, Closed and Other get their own content, and any other
    // state, such as None, shows the loading view. Each branch has its own replaceable group key,
    // so switching states discards the previous branch's slots.
    if (state is PollState.Open) {
        composer.startReplaceableGroup(-4966197)
        if (eventViewModel.isInPip.value) {
            composer.startReplaceableGroup(-4966147)
            // In PiP only the player-related callbacks are passed; chat and poll callbacks are
            // left out.
            LiveStreamPipContent(
                fillMaxSize(Modifier),
                state,
                eventViewModel,
                onControlsVisibilityChange,
                onToggleExpanded,
                onSubtitlesClicked,
                onPausePlayback,
                composer,
                ((changed shl 3) and 0x380) or 0x46,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-4965627)
            // Read during composition, so a change in the track list recomposes this branch.
            val subtitleTracks = viewModel.subtitleTracks.value
            LiveStreamOpenContent(
                state,
                subtitleTracks,
                eventViewModel,
                sheetState,
                scaffoldState,
                onPollHeightChange,
                onSendMessage,
                onTypingAnswer,
                onPollSubmission,
                onControlsVisibilityChange,
                onToggleExpanded,
                onSubtitlesClicked,
                onPausePlayback,
                onManualReconnection,
                onAvatarClicked,
                onViewPostClicked,
                onLinkClicked,
                composer,
                ((changed shl 3) and 0x380) or 0x48 or ((changed shl 9) and 0x70000),
                (0xe000 and changedShr3) or (changedShr3 and 0x70000),
            )
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
    } else if (state is PollState.Closed) {
        composer.startReplaceableGroup(-4964492)
        val changedShl6 = changed shl 6
        LiveStreamClosedContent(
            state,
            eventViewModel,
            scaffoldState,
            onAnnouncementHeightChange,
            onSendMessage,
            onTypingAnswer,
            onPollSubmission,
            onAvatarClicked,
            onViewPostClicked,
            onLinkClicked,
            onManualReconnection,
            composer,
            (changed and 0x70) or 8 or (changed and 0x1c00) or (0x1c00000 and changedShl6) or (changedShl6 and 0xe000000),
            0,
        )
        composer.endReplaceableGroup()
    } else if (state is PollState.Other) {
        composer.startReplaceableGroup(-4963907)
        val changedShr9 = changed shr 9
        LiveStreamOtherContent(
            state,
            eventViewModel,
            onAvatarClicked,
            onViewPostClicked,
            onLinkClicked,
            onLivestreamExit,
            composer,
            (changed and 0x70) or 8 or (changedShr9 and 0x380) or (changedShr9 and 0x1c00),
        )
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(-4963575)
        LiveStreamLoading(composer, 0)
        composer.endReplaceableGroup()
    }
    // These calls close the groups and the node in the reverse order they were opened above the
    // state dispatch.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()

    // Handles the oldest pending player command, then drops it from the queue
    val command = viewModel.commands.value.firstOrNull()
    if (command == null) {
        // The empty group keeps a group at this position whether or not a command is pending.
        composer.startReplaceableGroup(-835315325)
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1774169662)
        // Keyed on the command. Removing it at the end changes the queue head, so the next
        // composition starts a new effect for the next command.
        launchedEffect(command, {
            when (command) {
                is PipEnteredCommand -> {
                    val repository = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    repository.player.isInPip = true
                    eventViewModel.isInPip.value = true
                    // Entering PiP also invokes the retry callback.
                    onPlayerRetryButtonPressed()
                }
                is PipExitedCommand -> {
                    val repository = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    repository.player.isInPip = false
                    eventViewModel.isInPip.value = false
                }
                is StreamEndedCommand -> {
                    val repository = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    // The PiP flag is read before the player is released.
                    val wasInPip = repository.player.isInPip
                    val currentRepository = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    val player = currentRepository.player
                    // The source is cleared before release.
                    player.source = null
                    player.release()
                    // In PiP the announcement callback runs instead of marking streamEnded.
                    if (wasInPip) {
                        onAnnouncementHeightChange()
                    } else {
                        eventViewModel.streamEnded.value = true
                    }
                }
                is NetworkLostCommand -> eventViewModel.showNetworkBanner.value = true
                is NetworkRestoredCommand -> eventViewModel.showNetworkBanner.value = false
                is ErrorShownCommand -> eventViewModel.showErrorBanner.value = true
                is ErrorHiddenCommand -> eventViewModel.showErrorBanner.value = false
                is ReconnectingCommand -> eventViewModel.isReconnecting.value = true
                is ReconnectedCommand -> {
                    // Queued messages are dropped once reconnected, because the connection is
                    // back.
                    eventViewModel.pendingMessages.clear()
                    eventViewModel.isReconnecting.value = false
                }
                else -> Unit
            }
            val commandId = command.id
            // Every command sharing this id is removed, so duplicates of the head are removed with
            // it.
            viewModel.commands.value = viewModel.commands.value.filterNot { it.id == commandId }
        }, composer)
        composer.endReplaceableGroup()
    }

    val showSubtitleSheet = eventViewModel.showSubtitleSheet.value
    composer.startReplaceableGroup(511388516)
    val stateHolderChanged = composer.changed(eventViewModel)
    val sheetStateChanged = composer.changed(sheetState)
    var sheetEffect = composer.rememberedValue()
    // Non-short-circuit or makes both changed checks run on every composition, keeping the slot
    // positions aligned.
    if ((stateHolderChanged or sheetStateChanged) || sheetEffect === Composer.Empty) {
        val updateSheet: suspend CoroutineScope.() -> Unit = {
            if (eventViewModel.showSubtitleSheet.value) {
                // HalfExpanded is the target only when the sheet's anchors contain it; otherwise
                // the sheet opens fully.
                val target = if (sheetState.anchors.value.values.contains(ModalBottomSheetValue.HalfExpanded)) {
                    ModalBottomSheetValue.HalfExpanded
                } else {
                    ModalBottomSheetValue.Expanded
                }
                sheetState.animateTo(target, sheetState.animationSpec)
            } else {
                sheetState.animateTo(ModalBottomSheetValue.Hidden, sheetState.animationSpec)
            }
        }
        sheetEffect = updateSheet
        composer.updateRememberedValue(sheetEffect)
    }
    composer.endReplaceableGroup()
    @Suppress("UNCHECKED_CAST")
    launchedEffect(showSubtitleSheet, sheetEffect as suspend CoroutineScope.() -> Unit, composer)

    // The resolver is read during composition and then captured by the snackbar effect.
    val stringResolver = composer.consume(LocalStringResolver)
    val message = viewModel.snackbarMessages.value.firstOrNull()
    if (message == null) {
        composer.startReplaceableGroup(-835263431)
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1774171336)
        // showSnackbar suspends until the snackbar is dismissed or times out, and only then is the
        // message removed. Messages therefore appear one at a time, in queue order.
        launchedEffect(message, {
            scaffoldState.snackbarHostState.showSnackbar(
                stringResolver.resolve(message.text),
                null,
                SnackbarDuration.Short,
            )
            viewModel.removeSnackbarMessage(message.id)
        }, composer)
        composer.endReplaceableGroup()
    }

    // When endRestartGroup returns a scope, recomposition replays this call with the same view
    // models and callbacks.
    composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        LiveStreamScreen(
            viewModel,
            eventViewModel,
            onPollHeightChange,
            onAnnouncementHeightChange,
            onPlayerRetryButtonPressed,
            onAvatarClicked,
            onViewPostClicked,
            nextComposer,
            changed or 1,
        )
    }
}
