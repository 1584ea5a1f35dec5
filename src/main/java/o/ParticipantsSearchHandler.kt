package o

/**
 * Declared nowhere in the first commit (written from `ParticipantSearchSuspend`): who takes the
 * participants that the participant search script found for a term (the new-meeting presenter).
 */
interface ParticipantsSearchHandler {
    fun onSearchResults(searchTerm: String?, results: List<Map<String, Any?>>)
}
