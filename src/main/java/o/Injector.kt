package o

/**
 * Declared nowhere in the first commit: the app-wide objects that the notification handlers take,
 * with the members they call.
 */
object Injector {
    private val launcher by lazy { NotificationLauncher() }

    @JvmStatic
    fun notificationLauncher(): NotificationLauncher = launcher
}
