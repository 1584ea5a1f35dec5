package shared

import android.view.View

/**
 * What the remote filters screen shows: its progress bar's visibility, the filter groups the server
 * offers (each key with its values), the values chosen in each group, and whether the groups are
 * to be expanded.
 */
data class FiltersUiState(
    val visibility: Int = View.VISIBLE,
    val groups: Map<String, List<Any>> = emptyMap(),
    val selections: Map<String, List<String>> = emptyMap(),
    val expanded: Boolean = false,
)
