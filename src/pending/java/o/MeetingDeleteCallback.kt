package o

/**
 * Reads the message and discards it, so the throwable is dropped.
 */
class MeetingDeleteCallback internal constructor(imageTypeReader: ImageTypeReader) : (Throwable) -> Unit { override operator fun invoke(e: Throwable) { e.message } }
