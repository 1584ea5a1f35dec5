package o

import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.services.gcm.content.NotificationContent
import common.AppLog as Logger
import core.PrireRoApp
import internal.ServiceLocator
import shared.AppGraph

/**
 * Runs an app-scripts push for its event: at once when that event is the active one. Otherwise the
 * script is kept for the installed event (AppScriptNotificationHandler.saveScript), the push's
 * message is shown as a notification, and the script runs once the event is made active
 * (PendingAppScriptListener, which also takes the notification away).
 */
class AppScriptPushTask(
    private val eventId: String,
    private val personId: String,
    private val helper: NotificationHelper,
    private val appScriptInfo: AppScriptInfo,
    private val handler: AppScriptNotificationHandler,
    private val nonActiveEventMessage: MessageInfo,
    private val content: NotificationContent<LiveAppScriptContent.LiveAppScriptsData>,
) {
    suspend operator fun invoke() {
        val active = AppGraph.eventSession().activeEvent
        if (active != null && active.eid == eventId && active.pid == personId) {
            ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
            return
        }
        val event = PrireRoApp.prireRoRepository().database.openHelper().getEvents()
            .firstOrNull { it.eid == eventId && it.pid == personId }
        if (event == null) {
            Logger.logError("App scripts push for an event that is not installed: ${handler.content}")
            return
        }
        AppScriptNotificationHandler.saveScript(event, appScriptInfo)
        helper.show(NotificationHelper.tagFor(eventId, personId), nonActiveEventMessage, appScriptInfo, content)
        ActiveEventTracker.register(eventId, personId, PendingAppScriptListener(helper, content))
    }
}
