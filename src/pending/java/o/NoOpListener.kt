package o

/**
 * Stateless, so one shared instance serves every caller; handle() does nothing.
 */
object NoOpListener : EventHandler {
    override fun handle() = Unit
}
