/*
 * Turns notification schemas into delayed JobScheduler jobs that PrireRoJobService runs.
 * scheduleFromAppScripts launches runErrorSchemaTask on the application scope, but only when the
 * repository has an event and notifications are enabled. scheduleAll flattens each schema into
 * notification maps. For each map, scheduleNotification checks the timestamp, stamps the event
 * ids, renders the title and subtitle, packs the fields into job extras and picks a job id. One
 * lazily created instance is shared, and its nextJobId counter is the only state it changes.
 */
package o

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import androidx.core.app.NotificationManagerCompat
import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import common.App
import common.AppLog.log
import common.TemplateRenderer as TextRenderer
import core.PrireRoApp
import core.PrireRoRepository as RemoteConfig
import internal.ServiceLocator
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ErrorSchemaScheduler private constructor(
    private val remoteConfig: RemoteConfig,
    private val scope: CoroutineScope,
    val executor: AppScriptsExecutor,
    private val feature: Enableable,
) {
    val notificationHelper: NotificationHelper = NotificationHelper.getInstance()
    /**
     * Next candidate job id. It only moves up, and it belongs to this instance, so it starts again
     * at 1 in a new process.
     */
    private var nextJobId = 1

    /**
     * Wires the production dependencies. The feature check passes only while the user has
     * notifications enabled for the app.
     */
    constructor() : this(
        PrireRoApp.prireRoRepository(),
        ServiceLocator.applicationScope,
        ServiceLocator.getAppScriptsExecutor(),
        Enableable { NotificationManagerCompat.from(App.instance()).areNotificationsEnabled() },
    )

    // Starts the background scheduling only once an event is set and the feature is enabled.
    fun scheduleFromAppScripts() {
        // The event is read again in scheduleNotification. If it has been cleared by then, each
        // notification is skipped without a log.
        if (remoteConfig.event != null && feature.isEnabled()) {
            scope.launch { runErrorSchemaTask(this@ErrorSchemaScheduler) }
        }
    }

    fun scheduleAll(context: Context, schemas: List<Map<String, Any>>) {
        for (schema in schemas) {
            if (schema.containsKey(PrireRoApi.FpType.LocalNotification.COLUMN)) {
                // A single entry or a list of entries may be stored under the key.
                val value = schema[PrireRoApi.FpType.LocalNotification.COLUMN]
                // For example, one map gives a one-element list, a list of three maps is used as
                // it is, and null gives nothing to schedule.
                val notifications: List<*> = when (value) {
                    null -> Collections.emptyList<Any>()
                    is List<*> -> value
                    else -> Collections.singletonList(value)
                }
                for (notification in notifications) {
                    // A non-map entry throws ClassCastException here. A map entry is written to
                    // directly by scheduleNotification, not copied.
                    scheduleNotification(context, notification as MutableMap<String, Any>)
                }
            } else {
                // A schema without the key is itself a notification. It is copied first, so the
                // caller's map is left unchanged.
                scheduleNotification(context, schema.toMutableMap())
            }
        }
    }

    private fun scheduleNotification(context: Context, schema: MutableMap<String, Any>) {
        val now = System.currentTimeMillis()
        // The timestamp is read as seconds since the epoch. A missing or unconvertible value ends
        // scheduling with a log.
        val timestamp =
            CouchTyper.toLongOrNull(schema["timestamp"])

        if (timestamp == null) {
            log("Unable to schedule notifications with no notify_date")
            return
        }

        // Seconds become milliseconds; for example, 1700000000 becomes 1700000000000.
        val time = TimeUnit.SECONDS.toMillis(timestamp.toInt().toLong())
        // A time equal to now still passes and gives a delay of zero.
        if (now > time) {
            log("Notification expired or no information available, skipping ... ")
            return
        }

        if (remoteConfig.event != null) {
            val event = remoteConfig.event!!
            schema["eid"] = event.eid
            schema["pid"] = event.pid
        } else {
            return
        }

        // The rendered text replaces the raw templates in the schema before the payload copies it.
        val renderValues = RenderValues()
        if (schema["title"] != null) {
            schema["title"] = TextRenderer.render(schema["title"] as String, renderValues)
        }

        (schema["subtitle"] ?: schema["body"] ?: schema["text"])?.let {
            schema["subtitle"] = TextRenderer.render(it as String, renderValues)
        }

        val payload = NotificationPayload(schema.toMap())
        // Never negative, because past times returned above; a time 90000 ms ahead gives a delay
        // of 90000.
        val delay = time - now

        val componentName = ComponentName(context, PrireRoJobService::class.java)
        val extras = PersistableBundle()
        extras.putString("status", payload.status)
        extras.putString("eid", payload.eid)
        extras.putString("pid", payload.pid)
        extras.putString("title", payload.title)
        extras.putString("subtitle", payload.message)
        // Sound, vibration and LED are set to 1 for every notification, whatever the schema says.
        extras.putInt("sound", 1)
        extras.putInt("vibrate", 1)
        extras.putInt("led", 1)
        extras.putStringArray("urls", payload.urls)
        if (payload.timestamp != null) {
            extras.putInt("timestamp", payload.timestamp!!.toInt())
        }
        // Marks the job with the NOTIFICATION kind value; this is also one of the notificationKeys
        // compared below.
        extras.putInt("JOB_KIND", JobKindType.NOTIFICATION.value)
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Ids count up from 1 for this instance, and JobScheduler replaces any pending job that
        // has the same id: the same notification scheduled again (its event set up again after a
        // restart) takes its pending job's id, any other skips the ids of pending jobs.
        val pendingJobs = jobScheduler.allPendingJobs
        // Extras are compared with equals, so a null timestamp matches only a pending job that
        // also lacks one.
        val jobId = pendingJobs.firstOrNull { job -> notificationKeys.all { job.extras.get(it) == extras.get(it) } }?.id
            ?: run {
                // For example, with pending ids 1, 2 and 4 and nextJobId at 1, the loop stops at
                // 3, the job gets 3 and nextJobId becomes 4.
                val pendingJobIds = pendingJobs.map { it.id }.toSet()
                while (nextJobId in pendingJobIds) {
                    nextJobId++
                }
                nextJobId++
            }
        val jobInfoBuilder = JobInfo.Builder(jobId, componentName)
        jobInfoBuilder
            .setExtras(extras)
            .setMinimumLatency(delay)
            .setOverrideDeadline(delay + TimeUnit.SECONDS.toMillis(60))

        jobScheduler.schedule(jobInfoBuilder.build())
    }

    companion object {
        /** The extras that tell one scheduled notification from another. */
        private val notificationKeys = listOf("JOB_KIND", "eid", "pid", "title", "subtitle", "timestamp")

        /**
         * Shared process-wide instance, built on first access with the production dependencies.
         */
        @JvmStatic
        val instance: ErrorSchemaScheduler
            get() = instanceLazy.value

        /**
         * Cancels every job this app has scheduled with JobScheduler, not only notification jobs.
         */
        @JvmStatic
        fun cancelAll(context: Context) {
            val jobScheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancelAll()
        }

        @JvmStatic
        fun logMessage(message: String) {
            log(message)
        }

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first accesses still create a
         * single scheduler.
         */
        private val instanceLazy = lazy { ErrorSchemaScheduler() }
    }
}
