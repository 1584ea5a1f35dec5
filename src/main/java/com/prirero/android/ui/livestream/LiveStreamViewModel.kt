/*
 * Holds the state of a live stream screen: it takes the stream id from saved state, hands it to
 * the LiveStreamController, and exposes that controller's state both raw and mapped into a
 * LiveStreamUiState. Two player listeners are added to the PlayerRepository dispatcher when the
 * model is built and removed in onCleared. One turns subtitle track updates into subtitleTracks,
 * the other turns playback statistics into analytics events. Marker objects are appended to items
 * from repository event flows, from each state mapping and from the poll and closing actions.
 * messages collects user-facing texts that postQuestion, startPolling and the extension actions
 * append, and that removeItem or canGoBack take away.
 */
package com.prirero.android.ui.livestream

import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.GlassRemoteControl
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale
import common.TemplateRenderer
import internal.ServiceLocator
import internal.TrHelper
import o.AgendaRepository
import o.AnalyticsManager
import o.ClassResolver
import o.LiveStreamController
import o.SubtitleTrack
import o.PlayerEventListener as PlayerListener
import o.PlayerRepository
import o.UserMapTypeReference
import shared.NetworkInfo

class LiveStreamViewModel(
    savedState: SavedStateHandle,
    private val repository: LiveStreamController,
    key: AgendaRepository = ServiceLocator.getAgendaRepository(),
    val resourceProvider: TrHelper = ServiceLocator.getTrHelper(),
    internal val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    val eventWriter: AnalyticsManager = AnalyticsManager.getInstance(),
    isRestored: Boolean = false
) : ViewModel() {

    /**
     * Assigned only in the first init block, and only when isRestored is false.
     */
    private lateinit var liveStreamId: String

    /**
     * Refreshed from every stream state in the pollState mapping; throttledPostAction skips its
     * rate limit when this is true.
     */
    var qnaModerationEnabled: Boolean = false

    var active: Boolean = false

    /**
     * Read from saved state under "nav_doc" and passed on to mapUiState with each state.
     */
    private var navDoc: WebViewNavDoc? = null

    val liveStreamState: StateFlow<LiveStreamRepositoryObject> = repository.stateFlow

    /**
     * This class only appends to the list; each += builds a new list, so the flow emits on every
     * append.
     */
    val items = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Appended to by postQuestion, startPolling and throttledPostAction, and shrunk by removeItem
     * and canGoBack.
     */
    val messages = MutableStateFlow<List<MessageItem>>(emptyList())

    /**
     * Null when no track is left to show after filtering.
     */
    val subtitleTracks = MutableStateFlow<List<SubtitleTrack>?>(null)

    /**
     * Only the subtitle callback does work; the other callbacks are empty.
     */
    private val captionListener: PlayerListener = object : PlayerListener {
        override fun onRenderedFirstFrame() = Unit
        override fun onMutedStateChanged(mute: Boolean) = Unit
        override fun onMetaData(metadata: Map<*, *>?) = Unit
        override fun sendStatistics(
            sessionId: String?,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String?,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String?
        ) = Unit

        override fun onLoadingChanged(isLoading: Boolean) = Unit

        override fun onSubtitlesTracksInfoChanged(subtitles: List<*>?) {
            // A null list becomes empty, and entries that are not SubtitleTrack are dropped.
            val tracks = subtitles.orEmpty().filterIsInstance<SubtitleTrack>()
            // Labels apply unless the stream is live with captions turned off.
            val labels = (liveCaptionsLabels ?: emptyMap()).takeIf {
                val isLive = liveStreamState.value.stream?.state == LiveStream.State.LIVE
                !isLive || (liveStreamState.value.stream?.state == LiveStream.State.LIVE &&
                    liveStreamState.value.stream?.liveCaptionsEnabled == true)
            } ?: return
            val processed = tracks.map { track ->
                val label = track.label ?: ""
                // Example with labels {"caption_en" to "English (live)"}: label "caption_en"
                // becomes "English (live)", "caption_fr" has no mapping and stays as is, and an
                // empty label with lang "de" gets Locale's display name for the default locale.
                val name = when {
                    label.contains("caption_") -> labels.getOrDefault(label, label)
                    track.label.isNullOrEmpty() -> track.lang?.takeIf { it.isNotEmpty() }?.let { Locale(it).displayLanguage } ?: track.label
                    else -> track.label
                }
                SubtitleTrack(track.trackGroupHash, name, track.lang, track.selected)
            }
            // Tracks whose name still contains "caption_" had no mapping and are dropped, so
            // "caption_fr" above is removed.
            val withoutTech = processed.filter { (it.label ?: "").contains("caption_").not() }
            subtitleTracks.value = if (withoutTech.isNotEmpty()) withoutTech else null
        }
    }
    /**
     * Only sendStatistics does work; the other callbacks are empty.
     */
    private val analyticsListener: PlayerListener = object : PlayerListener {
        override fun onRenderedFirstFrame() = Unit
        override fun onMutedStateChanged(mute: Boolean) = Unit
        override fun onMetaData(metadata: Map<*, *>?) = Unit
        override fun onLoadingChanged(isLoading: Boolean) = Unit
        override fun onSubtitlesTracksInfoChanged(subtitles: List<*>?) = Unit

        override fun sendStatistics(
            sessionId: String?,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String?,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String?
        ) {
            val currentStream = liveStreamState.value.stream
            if (currentStream != null) {
                // documentType may stay null, while a missing document id becomes an empty string.
                val documentType = currentStream.analyticParams?.get("document_type") as? String
                val documentId = currentStream.analyticParams?.get("document_id") as? String ?: ""
                val result = NetworkInfo.connectionType()
                val event = LiveStreamEvent(
                    documentId,
                    documentType,
                    LiveStreamEvent.PlayerEvent(
                        LiveStreamEvent.PlayerEvent.Source(uri, type),
                        bufferCount,
                        currentPosition,
                    ),
                    LiveStreamEvent.NetworkInfo(result),
                    playlistId,
                    sessionId,
                    bitrate,
                    codec,
                    resolution,
                    listOfNotNull(playlistUri)
                )
                // The event is sent only when it is valid and do-not-track is off.
                if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
                    eventWriter.dispatch(event)
                }
            }
        }
    }

    /**
     * Refreshed from each stream state in pollState; null until the first state arrives, and
     * captionListener treats null as an empty map.
     */
    internal var liveCaptionsLabels: Map<String, String>? = null

    init {
        if (isRestored.not()) {
            navDoc = savedState.get<Any>("nav_doc") as? WebViewNavDoc
            // The id comes from the saved-state key first, then from navDoc, and is empty when
            // neither has one.
            val id: String = savedState.get<String>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY") ?: (navDoc?.liveStreamId ?: "")
            liveStreamId = id
            repository.setStreamId(liveStreamId)
            // Both lookups throw if the PlayerRepository was never set up, which aborts
            // construction.
            val player = PlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            player.eventDispatcher.listeners.add(captionListener)
            val analyticsPlayer = PlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            analyticsPlayer.eventDispatcher.listeners.add(analyticsListener)
            // The id is stored as a custom key on the GlassRemoteControl controller; onCleared
            // sets it back to the text "null".
            GlassRemoteControl.getInstance().core.controller.setCustomKey("liveStreamId", liveStreamId)
        }
    }

    /**
     * Empty when the agenda event is not initialized; otherwise the value returned by the
     * reflective call.
     */
    private val resolvedUrl: String = run {
        if (key.isEventInitialized) {
            val nodeId = key.event.nodeUrl
            val eventId = key.event.eid
            // The URL builder is a class looked up at runtime and called by reflection.
            try {
                (ClassResolver.resolve(
                    KeyEvent.keyCodeFromString(""),
                    32 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (5466 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar()
                ) as Class<*>)
                    .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeId, eventId) as String
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions in InvocationTargetException, so the cause is
                // rethrown and the real error ends construction.
                throw e.cause ?: e
            }
        } else {
            ""
        }
    }

    /**
     * The event user is converted to a map with Jackson and used to fill the template of the
     * translated empty-Q&A text.
     */
    private val emptyQnaMessage: String = run {
        val userMap = if (key.isEventInitialized) {
            ObjectMapperFactory.getObjectMapper().convertValue(
                key.event.user,
                UserMapTypeReference()
            )
        } else {
            // With no event the template is rendered with no values.
            emptyMap<String, Any>()
        }
        val raw = resourceProvider.translate(STRING_EMPTY_QNA)
        TemplateRenderer.render(raw, userMap)
    }

    init {
        // Only true emissions count; each one appends another RefreshItem.
        repository.pollEvents.filter { it }.onEach {
            items.value += RefreshItem
        }.launchIn(viewModelScope)

        // Each true emission appends a ResetItem.
        repository.questionEvents.filter { it }.onEach {
            items.value += ResetItem
        }.launchIn(viewModelScope)
    }

    /**
     * The mapping appends marker items and updates fields on each emission; Eagerly starts it in
     * viewModelScope at once, so this runs without collectors, and Loading shows until the first
     * state is mapped.
     */
    val pollState: StateFlow<LiveStreamUiState> = liveStreamState.map { value ->
        val pollId = value.poll?.pollExecution?.id
        // Holds per emission, not per change, so the same marker can be appended many times.
        if (pollId.isNullOrEmpty()) {
            items.value += PollEmptyItem
        }
        if (value.highlightedQuestion == null) {
            items.value += HighlightEmptyItem
        }
        if (value.hardRelease) {
            items.value += HardReleaseItem
        }
        // A missing stream turns moderation off.
        qnaModerationEnabled = value.stream?.qnaModerationEnabled ?: false
        liveCaptionsLabels = value.stream?.liveCaptionsLabels
        mapUiState(value, navDoc, emptyQnaMessage, resolvedUrl)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LiveStreamUiState.Loading)

    suspend fun postQuestion(text: String, resolveTranslation: Boolean, showMessage: Boolean = true) {
        when (val postQnaResult = repository.sendQuestion(text, resolveTranslation)) {
            is NetworkResult.Success -> {
                val numQuestions = postQnaResult.data
                // throttledPostAction passes false, so a post that went through its limit shows no
                // success text.
                if (showMessage) {
                    messages.value += MessageItem(resourceProvider.translate(STRING_MESSAGE_POSTED))
                }
            }

            is NetworkResult.Error -> {
                val exception = postQnaResult.exception
                val statusCode = postQnaResult.httpCode

                // Every error, whatever its status code, shows the same translated text.
                messages.value += MessageItem(resourceProvider.translate(STRING_MESSAGE_ERROR))
            }

            NetworkResult.Loading -> Unit
        }
    }

    /**
     * Does nothing when the mapped state is Content with a PUBLISHED stream.
     */
    fun startPolling(ids: List<String>, message: MessageItem? = null) {
        if ((pollState.value as? LiveStreamUiState.Content)?.streamState == LiveStream.State.PUBLISHED) {
            return
        }
        items.value += LoadingItem
        viewModelScope.launch {
            // LoadingItem comes before the request and LoadedItem after either result; if
            // submitAnswers returns null, nothing else is appended.
            repository.submitAnswers(ids)?.let { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        val questions = result.data
                        items.value += LoadedItem
                        if (message != null) {
                            messages.value += message
                        }
                    }

                    is NetworkResult.Error -> {
                        val exception = result.exception
                        val statusCode = result.httpCode
                        items.value += LoadedItem
                        messages.value += MessageItem(resourceProvider.translate("live-stream.polling.error"))
                    }

                    NetworkResult.Loading -> Unit
                }
            }
        }
    }

    /**
     * Epoch milliseconds of the last counted post; 0 makes the first check see a gap of a minute
     * or more.
     */
    var lastPostTime: Long = 0
    /**
     * Posts counted in the current window by throttledPostAction.
     */
    var postCount: Int = 0

    override fun onCleared() {
        super.onCleared()
        // Custom keys are set to the text "null", not cleared.
        GlassRemoteControl.getInstance().core.controller.setCustomKey("liveStreamId", "null")
        GlassRemoteControl.getInstance().core.controller.setCustomKey("session", "null")
        // Removing the listeners stops the player from calling into this model after it is
        // cleared; the lookup throws if the repository is gone.
        val player = PlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        player.eventDispatcher.listeners.remove(captionListener)
        val analyticsPlayer = PlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        analyticsPlayer.eventDispatcher.listeners.remove(analyticsListener)
        repository.stop()
    }

    fun removeItem(id: Long) {
        // Every message with a matching id is removed.
        messages.value = messages.value.filterNot {
            it.id == id
        }
    }

    /**
     * Written for `LiveStreamComposeContent`'s back press (declared nowhere): the screen goes back
     * through its shown messages first, the newest one each time; false when none shows.
     */
    fun canGoBack(): Boolean {
        val newest = messages.value.lastOrNull() ?: return false
        removeItem(newest.id)
        return true
    }

    /**
     * Checks only that a stream exists and is not streamLess; its state is not read, and a true
     * result also appends ClosedItem.
     */
    fun isLiveAndHasStream(): Boolean {
        val stream = liveStreamState.value.stream
        val isLiveAndHasStream = stream != null && !stream.streamLess
        if (isLiveAndHasStream) {
            items.value += ClosedItem
        }
        return isLiveAndHasStream
    }

    /**
     * Each model it creates gets the SavedStateHandle and a new o.LiveStreamViewModel as its
     * controller, and the other dependencies come from their defaults with isRestored false.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // The result is cast to T whatever modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return LiveStreamViewModel(
                handle,
                o.LiveStreamViewModel(),
            ) as T
        }
    }

    /**
     * Translation keys passed to resourceProvider.translate.
     */
    companion object {

        /**
         * Internal so throttledPostAction can use it; "{0}" in the translated text is replaced by
         * the seconds left.
         */
        internal const val STRING_LIVE_STREAM_QNA_LIMIT_ERROR =
            "qna.input.qna_limit"
        private const val STRING_EMPTY_QNA =
            "qna.empty"
        private const val STRING_MESSAGE_POSTED =
            "qna.input.posted"
        private const val STRING_MESSAGE_ERROR =
            "qna.input.error"
    }
}
