/*
 * Listener for ActiveEventTracker. Once an event becomes active, it runs any script saved for that
 * event and removes the push notification for the content's event and person.
 */
package o

import android.app.NotificationManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent

public class PendingAppScriptListener internal constructor(
    helper: NotificationHelper,
    content: NotificationContent<LiveAppScriptContent.LiveAppScriptsData>,
) : ActiveEventTracker.Listener {
    private val helper: NotificationHelper = helper
    private val content: NotificationContent<LiveAppScriptContent.LiveAppScriptsData> = content

    public override fun onEventActive(event: PrireRoEvent) {
        // Runs and clears the script stored under this event's appEIDPID; if none was stored,
        // nothing happens.
        AppScriptNotificationHandler.runPendingScript(event)
        val targetEventInfo: TargetEventInfo = content
        // cancel removes only a notification posted under this same id, which is built from the
        // content's eventId and personId, not from the active event.
        val notificationId = NotificationHelper.notificationId(targetEventInfo.eventId, targetEventInfo.personId)
        val notificationManager =
            shared.AppContext.get().getSystemService("notification") as NotificationManager
        notificationManager.cancel(notificationId)
    }
}
