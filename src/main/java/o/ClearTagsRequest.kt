/*
 * Delegates to the repository's datadogLogs.enabled clearTags call and returns its result.
 */
package o

internal class ClearTagsRequest(
    private val enclosingClass: EventApiRepository
) {
    suspend fun execute() =
        enclosingClass.datadogLogs.enabled.clearTags()
}
