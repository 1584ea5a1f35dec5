package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Declared nowhere in the first commit: what a [NotificationHandler] gets when it is built without
 * its own: a new key, and the app-wide scope its work runs in (a failed handler leaves the others
 * running).
 */
object Defaults {
    @JvmStatic
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun createTagKey() = TagKey()
}
