package o

import app.NotificationHandler
import com.prirero.android.services.gcm.content.NotificationContent

/**
 * Declared nowhere in the first commit: a [NotificationHandler] for a push message whose content
 * was read (NotificationHandler.fromJson), with that content.
 */
abstract class NotificationContentHandler<D : NotificationContent.NotificationData>(
    val content: NotificationContent<D>,
) : NotificationHandler()
