/*
 * Immutable filter screen state, where each change is made by copying and never by mutating.
 */
package o

data class RemoteFiltersViewState(
    val loading: Boolean = false,
    private val error: String = "",
    val filters: Map<String?, List<String>> = emptyMap(),
    val selectedFilters: Map<String?, List<String>> = emptyMap(),
    val expandAll: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun withSelectedFilters(
            viewState: RemoteFiltersViewState,
            filters: Map<String?, List<String>>?
        ): RemoteFiltersViewState {
            // Null filters keep the current selection, and expandAll is always reset, so a state
            // with expandAll true and null filters comes back with the same selection, collapsed.
            return viewState.copy(
                selectedFilters = filters ?: viewState.selectedFilters,
                expandAll = false
            )
        }
    }
}
