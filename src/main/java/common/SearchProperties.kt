package common

/** The properties of a search event: whether the search field was turned on. */
open class SearchProperties : EventProperties() {
    var isEnabled: Boolean = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
