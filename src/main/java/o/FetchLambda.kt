/*
 * Forwards a fetch call to the owner's search result receiver.
 */
package o

class FetchLambda(
    private val owner: LiveStreamRepository
) {

    suspend fun invoke() = owner.searchReceivers.searchResultReceiver().fetch()
}
