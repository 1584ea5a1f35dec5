package o

/** Reports an error caught while collecting a flow. */
internal class AnrErrorReportLambda {
    /**
     * Passes the whole throwable, where AnrErrorLogLambda logs only its string.
     */
    suspend operator fun invoke(collector: Any?, error: Throwable) {
        AppLogger.logError(error)
    }
}
