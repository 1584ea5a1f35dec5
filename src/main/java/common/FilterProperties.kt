package common

/** The properties of a filter event: its enabled and global flags. */
open class FilterProperties : EventProperties() {
    var isEnabled: Boolean = false
        private set
    var isGlobal: Boolean = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setGlobal(global: Boolean) {
        isGlobal = global
    }
}
