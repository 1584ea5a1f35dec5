package o

/**
 * Keeps which grid row shows which call stream (declared nowhere in the first commit; written from
 * VideoCallGridAdapter): a row is bound to a stream id and taken off it again when it is rebound,
 * detached or recycled, so a stream's state reaches only the row that shows it now.
 */
class LongTaskHandler {

    /** A grid row: the speaking indicator, the initials shown while there is no video, the mic icon. */
    interface Callback {
        fun setActiveAlpha(alpha: Float)
        fun setShortNameVisible(visible: Boolean)
        fun setMicIcon(isOn: Boolean)
    }

    private val rows = LinkedHashMap<String, Callback>()

    /** Takes the row off the stream it showed. */
    @Synchronized
    fun attach(callback: Callback) {
        rows.values.removeAll { it === callback }
    }

    /** Binds the row to the stream. */
    @Synchronized
    fun bindVideo(callback: Callback, streamId: String) {
        attach(callback)
        rows[streamId] = callback
    }
}
