package app

import o.LiveStreamController

/**
 * Declared nowhere in the first commit; written from [LiveStreamPresenter], its one implementation:
 * the live signals of one stream (its updates, questions, audience, polls and their results), handed
 * to the stream's controller while connected.
 */
interface LiveStreamPresenterContract {
    fun connect(callback: LiveStreamController, liveStreamId: String)
    fun disconnect()
    fun enablePolls(pollsEnabled: Boolean)
    fun subscribeToVotingResults(pollId: String)
    fun subscribeToWordCloudResults(pollId: String)
}
