/*
 * Holds one live stream's screen state in a single StateFlow and keeps it in step with server
 * fetches and with updates handed in through the controller methods. setStreamId must come first:
 * it sets the id that every request uses, resets the state, connects the presenter session and
 * starts the stream and initial-state loads. Most updates copy the current
 * LiveStreamRepositoryObject inside update, so coroutines running on the shared scope change only
 * their own fields. Poll and question changes also emit a Boolean on a replaying SharedFlow that
 * tells collectors whether to notify. stop resets the state, disconnects the session and cancels
 * every running child job.
 */
package o

import app.GlassRemoteControl
import app.LiveStreamPresenter
import app.LiveStreamPresenterContract
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

import kotlin.ranges.random

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import common.CrashDataProvider
import common.ErrorReporter
import core.PrireRoApp
import core.PrireRoRepository

/**
 * Every dependency comes in through this private constructor; the public no-argument constructor
 * below supplies the concrete ones.
 */
class LiveStreamViewModel private constructor(
    private val eventHolder:      PrireRoRepository,
    private val api:              LiveStreamRepository,
    private val session:          LiveStreamPresenterContract,
    private val tracker:          AnalyticsManager,
    private val scope:            CoroutineScope
) : LiveStreamController, LiveStreamLoader {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope,
     * and the handler passes uncaught exceptions to ErrorReporter. Work starts on the Main
     * dispatcher.
     */
    constructor() : this(
        PrireRoApp.prireRoRepository(),
        LiveStreamRepositoryImpl(),
        LiveStreamPresenter(),
        AnalyticsManager.getInstance(),
        CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            ErrorReporter.report(exception)
        })
    )

    /**
     * Set only by setStreamId; any method that reads it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var streamId:        String
    /**
     * Written by loadStream and read by loadInitialState. setStreamId launches both at once, so
     * the value loadInitialState sees depends on which fetch finishes first.
     */
    private          var webSocketsEnabled: Boolean = false

    private val _stateFlow = MutableStateFlow(LiveStreamRepositoryObject())

    /**
     * replay = 1 lets a collector that subscribes late still receive the last flag. The flag says
     * whether to show a notification, not whether anything changed.
     */
    private val _pollEvents     = MutableSharedFlow<Boolean>(replay = 1)
    private val _questionEvents = MutableSharedFlow<Boolean>(replay = 1)

    override val stateFlow: StateFlow<LiveStreamRepositoryObject> get() = _stateFlow.asStateFlow()
    override val pollEvents: SharedFlow<Boolean>                  get() = _pollEvents.asSharedFlow()
    override val questionEvents: SharedFlow<Boolean>              get() = _questionEvents.asSharedFlow()

    /**
     * Null until loadStream has stored a stream.
     */
    override fun streamState(): LiveStream.State? = _stateFlow.value.stream?.state
    override fun isStreamLess(): Boolean?         = _stateFlow.value.stream?.streamLess

    /**
     * The state is replaced, not copied, so nothing from a previous stream carries over. A jitter
     * of 0 gives the range 0..0, so both loads start with no delay.
     */
    override fun setStreamId(streamId: String) {
        this.streamId = streamId
        _stateFlow.update { LiveStreamRepositoryObject(streamId = streamId) }

        session.connect(this, streamId)

        loadStream(0)
        loadInitialState(0)
    }

    /**
     * stopWatching runs only under the same empty-session-id condition under which
     * startEventSender chose refreshInteraction. cancelChildren cancels the running jobs but
     * leaves the scope usable, so setStreamId can be called again.
     */
    override fun stop() {
        if (CrashDataProvider.getInstance().getSessionId().isNullOrEmpty() && (eventHolder.event != null))
            api.stopWatching(eventHolder.currentEvent(), streamId)
        _stateFlow.update { LiveStreamRepositoryObject() }
        session.disconnect()
        scope.coroutineContext.cancelChildren()
    }

    /**
     * The delay is drawn from 0 to maxJitterMs inclusive; for example, 2000 gives a wait of 0 to
     * 2000 ms. A negative value makes the range empty, and random() then throws.
     */
    override fun loadInitialState(maxJitterMs: Long) {
        scope.launch {
            delay((0..maxJitterMs).random())

            val event = eventHolder.currentEvent()
            val result = api.fetchInitialState(event, streamId)

            if (result is NetworkResult.Success) {
                val data      = result.data
                val questions = data.questions
                var poll      = data.poll

                // The poll is kept only when it has an execution with an id. A word cloud is
                // always subscribed to, a multiple-choice poll only when web sockets are on, and
                // other types are kept without a subscription.
                val pollExecutionId = poll?.pollExecution?.id

                if (poll != null && poll.pollExecution != null && pollExecutionId != null) {
                    if (poll.pollExecution?.type == Type.WORD_CLOUD) {
                        session.subscribeToWordCloudResults(pollExecutionId)
                    } else if (poll.pollExecution?.type == Type.MULTIPLE_CHOICE && webSocketsEnabled) {
                        session.subscribeToVotingResults(pollExecutionId)
                    }
                } else {
                    poll = null
                }

                // A failed fetch leaves the state untouched. The first question with highlighted
                // status becomes the highlight; if questions is null, the highlight is cleared.
                _stateFlow.update { oldState ->
                    oldState.copy(
                        interaction        = Interaction(data.viewers),
                        questions          = questions,
                        highlightedQuestion = questions?.firstOrNull { it.status == Question.Status.highlighted },
                        poll               = poll
                    )
                }
            }
        }
    }

    override fun loadStream(maxJitterMs: Long) {
        scope.launch {
            delay((0..maxJitterMs).random())

            // With no event, nothing is fetched and the state keeps a null stream.
            if (!(eventHolder.event != null)) return@launch
            val event = eventHolder.currentEvent()
            when (val result = api.fetchLiveStream(event, streamId)) {
                is NetworkResult.Success -> {
                    val stream = result.data

                    GlassRemoteControl.getInstance().core.controller.setCustomKey("session", stream.toString())

                    // Saved before enablePolls so that later initial-state loads see the same
                    // setting.
                    webSocketsEnabled = stream.useWebSockets

                    session.enablePolls(webSocketsEnabled)

                    // The state holds the cookies in the form CookieCodec.encode returns, not the
                    // raw ones.
                    val copy = stream.copy(
                        cookies = CookieCodec.encode(stream.cookies)
                    )

                    _stateFlow.update { oldState ->
                        oldState.copy(stream = copy)
                    }

                    // Runs after each successful load, so each further loadStream starts another
                    // sender.
                    startEventSender()
                }

                is NetworkResult.Error -> ErrorReporter.report(result.exception)

                else -> {}
            }

        }
    }

    /**
     * In server mode the questions and canUseSocketEvents arguments are ignored and no question
     * event is emitted. The jitter applies only in that mode.
     */
    override fun refreshQuestions(
        shouldLoadFromServer: Boolean,
        maxJitterMs:          Long,
        questions:            List<Question>,
        canUseSocketEvents:   Boolean
    ) {
        scope.launch {
            if (shouldLoadFromServer) {
                delay((0..maxJitterMs).random())

                val event = eventHolder.currentEvent()
                val result = api.fetchQuestions(event, streamId)

                if (result is NetworkResult.Success) {
                    val questions = result.data

                    _stateFlow.update { oldState ->
                        oldState.copy(
                            questions           = questions,
                            highlightedQuestion = questions.firstOrNull { it.status == Question.Status.highlighted }
                        )
                    }
                }
            } else {
                // Read before the list is replaced, so it can be compared with the new highlight.
                val currentHighlightedQuestion = _stateFlow.value.highlightedQuestion?.id

                _stateFlow.update { oldState ->
                    oldState.copy(questions = questions)
                }

                // A notification is flagged only for a new highlight: a previous id 5 and a new id
                // 7 give true, while 5 again gives false. When no question is highlighted, the
                // highlight is cleared and the flag is false.
                if (canUseSocketEvents && _stateFlow.value.stream != null && _stateFlow.value.stream!!.useWebSockets) {
                    val highlightedQuestion = questions.find { it.status == Question.Status.highlighted }

                    highlightQuestion(
                        question     = highlightedQuestion,
                        showNotification = highlightedQuestion != null &&
                            highlightedQuestion.id != currentHighlightedQuestion
                    )
                }
            }
        }
    }

    /**
     * The state is updated before the emit, so a collector that reacts to the event and reads
     * stateFlow sees the new highlight.
     */
    override fun highlightQuestion(question: Question?, showNotification: Boolean) {
        scope.launch {
            _stateFlow.update { oldState ->
                oldState.copy(highlightedQuestion = question)
            }
            _questionEvents.emit(showNotification)
        }
    }

    /**
     * Server mode uses the result of startWatching as the interaction. Local mode with a null
     * interaction changes nothing.
     */
    override fun updateInteraction(
        shouldLoadFromServer: Boolean,
        maxJitterMs:          Long,
        interaction:          Interaction?
    ) {
        scope.launch {
            if (shouldLoadFromServer) {
                delay((0..maxJitterMs).random())

                val event  = eventHolder.currentEvent()
                val result = api.startWatching(event, streamId)

                if (result is NetworkResult.Success) {
                    _stateFlow.update { oldState ->
                        oldState.copy(interaction = result.data)
                    }
                }
            } else if (interaction != null) {
                _stateFlow.update { oldState ->
                    oldState.copy(interaction = interaction)
                }
            }
        }
    }

    override fun updatePoll(poll: Poll?, showNotification: Boolean) {
        // While a published stream's multiple-choice results are unreleased (false or null), the
        // poll is hidden. This branch emits no poll event and updates synchronously on the
        // caller's thread.
        if (
            LiveStream.State.PUBLISHED == _stateFlow.value.stream?.state &&
            poll?.pollExecution?.resultsReleased != true &&
            poll?.pollExecution?.type == Type.MULTIPLE_CHOICE
        ) {
            _stateFlow.update { oldState ->
                oldState.copy(poll = null)
            }
        } else if (
            LiveStream.State.PUBLISHED == _stateFlow.value.stream?.state &&
            poll?.pollExecution?.type == Type.WORD_CLOUD
        ) {
            _stateFlow.update { oldState ->
                oldState.copy(poll = poll)
            }
        } else {
            scope.launch {
                _stateFlow.update { oldState ->
                    val isSamePoll     = oldState.poll?.pollExecution?.id == poll?.pollExecution?.id
                    val newUserAnswers = when {
                        isSamePoll -> oldState.poll?.userAnswers ?: poll?.userAnswers
                        else       -> poll?.userAnswers
                    }

                    // A null poll clears the poll from the state; the event is still emitted.
                    val newPoll = poll?.copy(userAnswers = newUserAnswers ?: listOf())

                    oldState.copy(poll = newPoll)
                }
                _pollEvents.emit(showNotification)
            }
        }
    }

    override fun checkEnded(shouldLoadFromServer: Boolean) {
        scope.launch {
            // Server mode does nothing here; ended is set only from the locally known FINISHED
            // state.
            if (!shouldLoadFromServer && _stateFlow.value.stream?.state == LiveStream.State.FINISHED) {
                _stateFlow.update { oldState -> oldState.copy(ended = true) }
            }
        }
    }

    /**
     * Returns the request result directly; the state is not changed.
     */
    override suspend fun sendQuestion(text: String, anonymous: Boolean): NetworkResult<out Any?> {
        val event  = eventHolder.currentEvent()
        return api.postQuestion(event, streamId, text, anonymous)
    }

    override suspend fun submitAnswers(answers: List<String>): NetworkResult<out Any>? {
        // Returns null without any request when there is no event, poll or poll execution (or its id).
        val event         = eventHolder.event ?: return null
        val poll          = _stateFlow.value.poll ?: return null
        val pollExecution = poll.pollExecution ?: return null
        val result = api.submitPoll(
            event, streamId, pollExecution.id ?: return null, answers
        )

        when (result) {
            is NetworkResult.Success -> {
                // The poll is read again inside update because it may have changed during the
                // request; if it was cleared, an empty Poll() is used. A word cloud appends, so
                // ["red"] plus ["blue"] gives ["red", "blue"], while other types replace the
                // answers.
                _stateFlow.update { oldState ->
                    val userPoll = oldState.poll ?: Poll()
                    val isWordCloud = userPoll.pollExecution?.type == Type.WORD_CLOUD
                    val updatedAnswers = when (isWordCloud) {
                        true -> userPoll.userAnswers.toMutableList().apply { addAll(answers) }
                        false -> answers
                    }

                    oldState.copy(poll = userPoll.copy(userAnswers = updatedAnswers))
                }
            }
            is NetworkResult.Error -> {
                // On failure the stored answers are cleared, so the poll shows as unanswered.
                _stateFlow.update { oldState ->
                    val oldPoll = oldState.poll ?: Poll()
                    oldState.copy(poll = oldPoll.copy(userAnswers = listOf()))
                }
            }
            else -> {}
        }

        // The result goes back unchanged, so callers can react to the error themselves.
        return result
    }

    private fun startEventSender() {
        scope.launch {
            // An empty or null session id leads to a single interaction refresh; otherwise the
            // waiting tracker starts.
            if (CrashDataProvider.getInstance().getSessionId().isNullOrEmpty())
                refreshInteraction()
            else
                watchStream()
        }
    }

    private suspend fun refreshInteraction() {
        // Uses the same event guard as loadStream, so no request is made without an event.
        if (!(eventHolder.event != null)) return
        val event  = eventHolder.currentEvent()
        val result = api.startWatching(event, streamId)

        if (result is NetworkResult.Success) {
            _stateFlow.update { state -> state.copy(interaction = result.data) }
        }
    }

    // Tracks "waiting" every 30 seconds while a non-streamless stream is pending.
    private suspend fun watchStream() {
        // Each round launches a new child and returns at once, so callers never wait, the call
        // stack does not grow, and stop's cancelChildren ends the loop.
        scope.launch {
            if (_stateFlow.value.stream?.state != LiveStream.State.PENDING)
                return@launch

            // A null stream also ends the loop here, because null is not equal to false.
            if (_stateFlow.value.stream?.streamLess != false)
                return@launch

            tracker.trackEvent(PrireRoAnalyticsEvent("waiting", streamId, "live_stream"))

            delay(30 * 1000L)

            watchStream()
        }
    }
}
