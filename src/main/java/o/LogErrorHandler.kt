/*
 * Forwards every throwable it is given to the logger's errorEvent.
 */
package o

internal class LogErrorHandler(private val logger: LogEventLogger) : (Throwable) -> Unit {
  override fun invoke(cause: Throwable) {
    logger.errorEvent.send(cause)
  }
}
