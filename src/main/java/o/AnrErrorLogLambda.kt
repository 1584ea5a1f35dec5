package o

/** Logs an error caught while collecting a flow. */
internal class AnrErrorLogLambda {
    /**
     * Only the error's string form is logged; the collector plays no part.
     */
    suspend operator fun invoke(collector: Any?, error: Throwable) {
        AppLogger.logMessage("Error $error")
    }
}
