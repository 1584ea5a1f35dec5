// Stand-in for androidx.paging (not served): the state of loading a list's pages, the load
// types, and the states of the three loads of one source and of a source with a remote one.
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?): Boolean =
            other is NotLoading && other.endOfPaginationReached == endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        companion object {
            /** Not loading, with more pages to come: the state before any load. */
            val Incomplete = NotLoading(false)
        }
    }

    object Loading : LoadState(false)

    class Error(val error: Throwable) : LoadState(false) {
        override fun equals(other: Any?): Boolean = other is Error && other.error == error

        override fun hashCode(): Int = error.hashCode()
    }
}

/** Which end of the list a load fills: the whole list, or the pages before or after it. */
enum class LoadType { REFRESH, PREPEND, APPEND }

/** The states of the refresh, prepend and append loads of one source. */
data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {
    /** These states with the one of [loadType] replaced by [newState]. */
    fun modifyState(loadType: LoadType, newState: LoadState): LoadStates = when (loadType) {
        LoadType.REFRESH -> copy(refresh = newState)
        LoadType.PREPEND -> copy(prepend = newState)
        LoadType.APPEND -> copy(append = newState)
    }

    companion object {
        /** No load running and none ended the list. */
        val IDLE = LoadStates(LoadState.NotLoading.Incomplete, LoadState.NotLoading.Incomplete, LoadState.NotLoading.Incomplete)
    }
}

/** The combined states of a list's loads, with those of its local [source] and of its remote [mediator], if any. */
data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates? = null,
)
