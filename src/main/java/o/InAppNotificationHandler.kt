/*
 * Turns an in-app notification push into an InAppNotificationIntent and hands it to the
 * notification launcher.
 */
package o

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import internal.ServiceLocator as Injector

public class InAppNotificationHandler(notificationContent: InAppNotificationContent) : NotificationContentHandler<InAppNotificationContent.InAppNotificationData>(
    notificationContent) {
    public override fun handle() {
        val data = content.data
        // The cast throws ClassCastException unless notificationData is null or a HashMap. The key
        // and value types are not checked.
        val inAppNotificationIntent = InAppNotificationIntent(
            data.notificationName,
            data.notificationData as HashMap<String, Any>?
        )
        Injector.notificationLauncher().start(
            inAppNotificationIntent,
        )
    }
}
