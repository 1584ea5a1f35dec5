package common

/** The properties of an event that lasts: how long it lasted, in seconds, once it ends. */
open class TimingProperties : EventProperties() {
    var duration: Long = 0L
        private set

    fun setDuration(seconds: Long) {
        duration = seconds
    }
}
