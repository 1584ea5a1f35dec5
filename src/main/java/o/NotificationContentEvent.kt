package o

import com.prirero.android.services.gcm.content.NotificationContent

/**
 * Base event class for notifications.
 */
abstract class NotificationContentEvent<D : NotificationContent.NotificationData> protected constructor(
    val content: NotificationContent<D>
) : AppEvent()
