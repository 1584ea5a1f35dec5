/*
 * Provides a singleton notification handler whose handle call does nothing.
 */
package o

object NoOpListener : app.NotificationHandler() {
    override fun handle() = Unit
}
