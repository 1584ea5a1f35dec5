/*
 * Delegates removing the key/value tag pair, whose value may be null, to
 * datadogLogs.enabled.removeTag.
 */
package o

internal class RemoveTagPairRequest(
    private val enclosingClass: EventApiRepository,
    private val key: String,
    private val value: String?
) {
    suspend fun execute() =
        enclosingClass.datadogLogs.enabled.removeTag(key, value)
}
