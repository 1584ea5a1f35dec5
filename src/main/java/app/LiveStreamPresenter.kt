/*
 * Turns real-time signal topics and player metadata for one live stream into calls on a
 * LiveStreamController. connect stores the controller and stream id, registers with the player's
 * event dispatcher and subscribes to stream-update, question and interaction topics. enablePolls
 * adds poll executed and closed topics, and these in turn subscribe to per-poll voting or
 * word-cloud result topics. While polls are not enabled, onMetaData reads poll state from player
 * metadata, and it reads the highlighted question whenever metadata is non-null. lastPollExecution
 * and lastQuestion keep the previous item so each update can say whether it is new; connect must
 * run before the other methods because they read the lateinit liveStreamId.
 */
package app

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicReference
import common.AppLog.logDebug
import internal.ServiceLocator
import o.LiveStreamController
import o.PlayerEventListener
import o.PlayerRepository

/**
 * The private constructor takes its dependencies directly; the public no-argument constructor gets
 * them from ServiceLocator and ObjectMapperFactory.
 */
class LiveStreamPresenter private constructor(private val signalClient: SignalManager, private val objectMapper: ObjectMapper):
        LiveStreamPresenterContract, PlayerEventListener
{
    private var callback: LiveStreamController? = null
    // Set by connect and used to build every topic; reading it before connect throws
    // UninitializedPropertyAccessException.
    private lateinit var liveStreamId: String

    // Each listener field holds the listener currently registered for its topic, so it can be
    // removed before it is replaced and again on disconnect.
    private var interactionsSignal: SignalManager.SignalListener? = null
    // Chooses the source of poll state: when false, onMetaData handles polls; when true, the poll
    // topics handle them.
    private var pollsEnabled: Boolean = false
    private var pollExecutedSignal: SignalManager.SignalListener? = null
    private var pollClosedSignal: SignalManager.SignalListener? = null
    private var liveStreamSignal: SignalManager.SignalListener? = null
    private var questionsSignal: SignalManager.SignalListener? = null
    private var votingSignal: SignalManager.SignalListener? = null
    private var wordCloudSignal: SignalManager.SignalListener? = null
    // The last poll execution seen in metadata, compared with incoming executions to decide
    // whether a poll is new or its results were just released.
    private val lastPollExecution = AtomicReference<PollExecution>()
    private val lastQuestion = AtomicReference<Question>()

    constructor() : this(ServiceLocator.getSignalManager(), ObjectMapperFactory.getObjectMapper())

    override fun connect(callback: LiveStreamController, liveStreamId: String) {
        this.liveStreamId = liveStreamId
        this.callback = callback

        // Throws IllegalStateException if PlayerRepository has not been set up. Registering here
        // is what makes onMetaData and the other player callbacks reach this presenter.
        val dd = PlayerRepository.getInstance() ?: error("You have to setup the repository before accessing it using setup(context) method.")
        dd.eventDispatcher.listeners.add(this)

        // signals for live stream
        signalClient.removeListener(liveStreamSignal)
        // The previous listener is removed first so a repeated connect does not register
        // duplicates. For stream id abc the two strings are liveStream_abc and
        // document/live_stream/abc/update.
        liveStreamSignal = object : SignalManager.SignalListener(
                String.format("liveStream_%s", this@LiveStreamPresenter.liveStreamId),
                String.format("document/live_stream/%s/update", this@LiveStreamPresenter.liveStreamId)) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                // Any update reloads the stream with delay 0, while a reconnect reloads it with
                // delay 5_000.
                this@LiveStreamPresenter.callback?.loadStream(0L)
            }

            override fun onSignalReconnected() {
                super.onSignalReconnected()
                this@LiveStreamPresenter.callback?.loadStream(5_000)
            }
        }.also {
            signalClient.addListener(it)
        }

        signalClient.removeListener(questionsSignal)
        questionsSignal = object : SignalManager.SignalListener(
                String.format("questions_%s", this@LiveStreamPresenter.liveStreamId),
                String.format("liveStream/%s/questions", this@LiveStreamPresenter.liveStreamId)) {
            // Signals whose questions entry is missing or is not a List are ignored; the list is
            // converted to the type that refreshQuestions expects.
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                (signal["questions"] as? List<*>)?.let { questions ->
                    this@LiveStreamPresenter.callback?.refreshQuestions(false, 0L, objectMapper.convertValue(questions), true)
                }
            }

            override fun onSignalReconnected() {
                super.onSignalReconnected()
                // After a reconnect no data is at hand, so an empty list is passed and the first
                // flag is set to request a full refresh.
                this@LiveStreamPresenter.callback?.refreshQuestions(true, 5_000, emptyList(), false)
            }
        }.also {
            signalClient.addListener(it)
        }

        signalClient.removeListener(interactionsSignal)
        interactionsSignal = object : SignalManager.SignalListener(
                String.format("vm_interactions_%s", liveStreamId),
                String.format("liveStream/%s/interactions", liveStreamId)) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                // The whole signal map, not a sub-entry, is converted into an Interaction.
                this@LiveStreamPresenter.callback?.updateInteraction(false, 0L, objectMapper.convertValue<Interaction>(signal))
            }

            override fun onSignalReconnected() {
                super.onSignalReconnected()
                this@LiveStreamPresenter.callback?.updateInteraction(true, 5_000, null)
            }
        }.also {
            signalClient.addListener(it)
        }
    }

    // Clearing both remembered items makes the first poll and question after a new connect count
    // as new. Like connect, this throws if PlayerRepository is not set up.
    override fun disconnect() {
        lastPollExecution.set(null)
        lastQuestion.set(null)

        callback = null

        val dd = PlayerRepository.getInstance() ?: error("You have to setup the repository before accessing it using setup(context) method.")
        dd.eventDispatcher.listeners.remove(this)
        signalClient.removeListener(liveStreamSignal)
        signalClient.removeListener(interactionsSignal)
        signalClient.removeListener(questionsSignal)
        signalClient.removeListener(pollExecutedSignal)
        signalClient.removeListener(votingSignal)
        signalClient.removeListener(wordCloudSignal)
        signalClient.removeListener(pollClosedSignal)
    }

    // Passing false only clears the flag, so onMetaData reads polls again; listeners registered
    // earlier stay in place.
    override fun enablePolls(pollsEnabled: Boolean) {
        this.pollsEnabled = pollsEnabled
        if (pollsEnabled) {
            signalClient.removeListener(pollExecutedSignal)
            pollExecutedSignal = object : SignalManager.SignalListener(
                    String.format("poll_%s", liveStreamId),
                    String.format("%s/poll/executed", liveStreamId)) {
                override fun onSignalReceived(signal: Map<String, Any>) {
                    super.onSignalReceived(signal)
                    // When the execution has an id, a result topic for that poll is subscribed by
                    // type: multiple choice gets voting results, word cloud gets word-cloud
                    // results. updatePoll is called with true in every case.
                    val poll: Poll? = objectMapper.convertValue(signal)
                    poll?.pollExecution?.id?.let { pollId ->
                        when (poll.pollExecution?.type) {
                            Type.MULTIPLE_CHOICE -> subscribeToVotingResults(pollId)
                            Type.WORD_CLOUD -> subscribeToWordCloudResults(pollId)
                            else -> {}
                        }
                    }
                    callback?.updatePoll(poll, true)
                }

                override fun onSignalReconnected() {
                    super.onSignalReconnected()
                    // After a reconnect, the controller reloads its initial state with delay 5_000
                    // instead of using a signal.
                    callback?.loadInitialState(5_000)
                }
            }.also {
                signalClient.addListener(it)
            }

            signalClient.removeListener(pollClosedSignal)
            pollClosedSignal = object : SignalManager.SignalListener(
                    String.format("poll_closed_%s", liveStreamId),
                    String.format("%s/poll/closed", liveStreamId)) {
                override fun onSignalReceived(signal: Map<String, Any>) {
                    super.onSignalReceived(signal)
                    // Only the voting listener is dropped here; a word-cloud listener stays
                    // registered until it is replaced or disconnect runs.
                    votingSignal?.let { signalClient.removeListener(it) }
                    votingSignal = null
                    callback?.updatePoll(null, false)
                }
            }.also {
                signalClient.addListener(it)
            }
        }
    }

    // The listener id depends only on the stream, so only one voting subscription is active at a
    // time. For stream s and poll p the topic is s/poll/results/p.
    override fun subscribeToVotingResults(pollId: String) {
        signalClient.removeListener(votingSignal)
        votingSignal = object : SignalManager.SignalListener("voting_poll_$liveStreamId",
                "$liveStreamId/poll/results/$pollId") {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                callback?.updatePoll(objectMapper.convertValue(signal), true)
            }
        }.also {
            signalClient.addListener(it)
        }
    }

    // Each call replaces the word-cloud listener; for stream s and poll p the topic is
    // s/word-cloud/results/p.
    override fun subscribeToWordCloudResults(pollId: String) {
        signalClient.removeListener(wordCloudSignal)
        wordCloudSignal = object : SignalManager.SignalListener("word_cloud_$liveStreamId",
                "$liveStreamId/word-cloud/results/$pollId") {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                val poll = objectMapper.convertValue<Poll>(signal)
                // Results are forwarded only while the stream is PUBLISHED or once they are
                // released. The flag is true when the poll id differs from lastPollExecution, or
                // when release just happened: last {p1, unreleased} and incoming {p1, released}
                // gives true, while a second {p1, released} gives false.
                if (callback?.streamState() == LiveStream.State.PUBLISHED || poll.pollExecution?.resultsReleased == true) {
                    lastPollExecution.get().let {
                        callback?.updatePoll(poll, (it?.id != poll.pollExecution?.id)
                                || (it?.resultsReleased != true && poll.pollExecution?.resultsReleased == true))
                    }
                }
            }
        }.also {
            signalClient.addListener(it)
        }
    }

    override fun onMetaData(metadata: Map<*, *>?) {
        logDebug("metadata: $metadata")
        (metadata?.get("is_live") as? Boolean)?.let {
            callback?.checkEnded(it)
        }
        if (metadata == null) return
        val pollsMetadata = metadata?.get("poll") as? Map<*, *>
        // polls are read from metadata only while the polls topics are not subscribed
        if (!pollsEnabled) {
            // The poll entry is wrapped so the mapper builds a Poll whose pollExecution is null
            // when the entry is missing.
            val poll = objectMapper.convertValue<Poll>(mapOf("pollExecution" to pollsMetadata))
            if (poll.pollExecution == null) {
                // No poll is running: the UI is cleared, the word-cloud listener is dropped and
                // the memory is reset so the next poll counts as new.
                callback?.updatePoll(null, false)
                signalClient.removeListener(wordCloudSignal)
                lastPollExecution.set(null)
            } else {
                poll.pollExecution?.let { pollExecution ->
                    val oldPollExecution: PollExecution? = lastPollExecution.getAndSet(pollExecution)
                    val isNewPoll = oldPollExecution?.id != pollExecution.id
                    when (pollExecution.type) {
                        Type.MULTIPLE_CHOICE -> {
                            // Example: old {p1, unreleased} and new {p1, released} gives true; old
                            // {p1, released} and new {p1, released} gives false.
                            val resultsVisibilityChanged = isNewPoll || (oldPollExecution?.resultsReleased == false && pollExecution.resultsReleased)
                            callback?.updatePoll(poll, resultsVisibilityChanged)
                        }
                        Type.WORD_CLOUD -> {
                            if (isNewPoll) {
                                subscribeToWordCloudResults(pollId = pollExecution.id!!)
                            }
                            val resultsVisibilityChanged = isNewPoll
                                    || (oldPollExecution?.resultsReleased == false && pollExecution.resultsReleased)
                            // True for an unreleased update of the same poll while the stream is
                            // not PUBLISHED; such updates are not passed to updatePoll.
                            val releasedResultsChanged = !pollExecution.resultsReleased
                                    && oldPollExecution?.id == pollExecution.id
                                    && callback?.streamState() != LiveStream.State.PUBLISHED
                            if (!releasedResultsChanged) {
                                callback?.updatePoll(poll, resultsVisibilityChanged)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        val qnaMetadata: Any? = metadata["qna"]
        val question = qnaMetadata?.let {
            // A qna entry that cannot be mapped into a Question is treated as no question.
            try {
                objectMapper.convertValue<Question>(it)
            } catch (err: Throwable) {
                null
            }
        }
        question.let {
            if (it == null) {
                // With no question, the highlight is cleared and the flag is false.
                callback?.highlightQuestion(null, false)
            } else {
                val oldQuestion = lastQuestion.getAndSet(it)
                // Only a change of id marks the question as new; repeated metadata for the same
                // question passes false.
                val newQuestion = oldQuestion?.id != it.id
                callback?.highlightQuestion(it, newQuestion)
            }
        }
    }

    override fun sendStatistics(event: String?, category: String?, action: String?, screen: String?,
                                source: String?, label: String?, transactions: Int, revenue: Int, price: Long, seller: String?) {
        // Stub
    }

    // Loading, mute, subtitle and first-frame player events have no effect; among player events
    // only onMetaData changes state.
    override fun onLoadingChanged(isLoading: Boolean) {
        // Stub
    }

    override fun onMutedStateChanged(isMuted: Boolean) {
        // Stub
    }

    override fun onSubtitlesTracksInfoChanged(tracksInfo: List<*>?) {
        // Stub
    }

    override fun onRenderedFirstFrame() {
        //stub
    }
}
