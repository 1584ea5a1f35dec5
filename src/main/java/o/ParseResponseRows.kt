/*
 * Turns the "response" entry of params into a JSON string, passing any row list through
 * EventApiRepository.parseRows first; returns null when params or the entry is absent.
 */
package o

internal class ParseResponseRows(
    private val params: Map<String, Any>?,
    private val enclosingClass: EventApiRepository
) {
    fun execute(): String? {
        params?.let {
            // A missing key and a null value both end here with null.
            var response = it["response"] ?: return null
            // A map response is unwrapped to its "rows" list when it has one
            when (response) {
                is Map<*, *> -> {
                    // A map whose "rows" value isn't a list is serialised unchanged.
                    when (val rows = response["rows"]) {
                        is List<*> -> {
                            response = EventApiRepository.parseRows(rows)
                        }
                    }
                }
                is List<*> -> {
                    response = EventApiRepository.parseRows(response as List<*>)
                }
            }
            // For example, {"rows": [...]} serialises only the parseRows output, not the outer
            // map.
            return EventApiRepository.mapper().writeValueAsString(response)
        }
        return null
    }
}
