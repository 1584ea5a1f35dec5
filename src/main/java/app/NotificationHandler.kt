/*
 * Base for notification handlers: the companion parses notification JSON into NotificationContent,
 * and each handler carries a tag key, a coroutine scope and an exception handler. Subclasses
 * supply handle().
 */
package app

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLog as AppLogger
import o.NotificationExceptionHandler
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

abstract class NotificationHandler private constructor(val key: TagKey, val scope: CoroutineScope) {
    companion object {

        fun fromJson(json: String): NotificationContent<*> {
            return try {
                ObjectMapperFactory.getObjectMapper()
                    .readValue(json, NotificationContent::class.java)
            } catch (e: IOException) {
                AppLogger.logError(e, "Unable to read json data.")
                UndefinedNotificationContent()
            }
        }
    }

    val exceptionHandler: CoroutineExceptionHandler =
        NotificationExceptionHandler(CoroutineExceptionHandler.Key)

    abstract fun handle()

    /**
     * The primary constructor is private, so subclasses are built through this one, taking the key
     * from Defaults.createTagKey() and the scope from Defaults.scope.
     */
    constructor() : this(Defaults.createTagKey(), Defaults.scope)
}
