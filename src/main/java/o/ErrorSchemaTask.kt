package o

import com.prirero.android.api.PrireRoApi
import common.App
import core.PrireRoApp

/**
 * Declared nowhere in the first commit: the task [ErrorSchemaScheduler.scheduleFromAppScripts]
 * launches. It schedules the local notifications that the active event's configuration carries
 * under [PrireRoApi.FpType.LocalNotification.COLUMN].
 */
suspend fun runErrorSchemaTask(scheduler: ErrorSchemaScheduler) {
    val config = PrireRoApp.prireRoRepository().event?.eventConfig ?: return
    if (config.containsKey(PrireRoApi.FpType.LocalNotification.COLUMN)) {
        scheduler.scheduleAll(App.instance(), listOf(config))
    }
}
