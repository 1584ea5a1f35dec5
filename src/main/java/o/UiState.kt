/*
 * Immutable UI snapshot of data, an error and three progress flags, all defaulting to null or
 * false.
 */
package o

data class UiState<T>(
    val data: T? = null,
    private val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val syncing: Boolean = false
)
