/*
 * A JobService that turns scheduled notification jobs into notifications. onStartJob reads the
 * JOB_KIND extra; for NOTIFICATION jobs it builds NotificationParams from the job parameters and
 * logs an error when the status is missing or "cancelled". With no session key while a session is
 * active, the URLs are only reported. Otherwise a notification is built with title, message, URL
 * extras and optional sound, vibration and lights, then handed to
 * NotificationHelper.postNotification. All work runs synchronously inside onStartJob.
 */
package com.prirero.android.services.job

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import common.App
import java.util.Arrays
import core.JobLog
import core.NotificationParams
import core.NotificationUrlReporter
import core.SessionTracker

class PrireRoJobService : JobService() {

    /**
     * Initializes the app component when the service object is constructed, before any job
     * callback runs.
     */
    init {
        App.instance().initComponent()
    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        if (jobParameters == null) throw RuntimeException("JobParameters are NULL!")

        if (jobParameters != null) {
            // Bundle.getInt returns 0 when JOB_KIND is absent, and JobKindType.fromValue decides
            // what 0 maps to.
            val jobKindType = JobKindType.fromValue(jobParameters.extras.getInt("JOB_KIND"))

            when (jobKindType) {
                JobKindType.NOTIFICATION -> {
                    JobLog.logStart()
                    val notificationParams = NotificationParams(jobParameters)

                    // The comparison ignores case, so "CANCELLED" is skipped as well.
                    if (notificationParams.status != null
                        && !notificationParams.status.equals("cancelled", ignoreCase = true)) {
                        // Spreads the URL array into a list that feeds both the report-only path
                        // and the notification extras.
                        val urls = Arrays.asList(*notificationParams.urls)
                        // Without a session key and with an active session the URLs are only reported
                        val notification = if (notificationParams.sessionKey == null && SessionTracker.isSessionActive()) {
                            NotificationUrlReporter.report(urls)
                            null
                        } else {
                            val targetEventInfo = TargetEventInfo(notificationParams.eventId, notificationParams.personId)
                            val title = notificationParams.title
                            val msg = notificationParams.message

                            val extras: Bundle?

                            if (urls != null) {
                                // The extras carry a copied ArrayList of the URLs plus the event
                                // and person ids.
                                extras = Bundle()
                                extras.putStringArrayList("notification_urls", ArrayList(urls))
                                extras.putString("event_id", targetEventInfo.eventId)
                                extras.putString("person_id", targetEventInfo.personId)
                            } else {
                                extras = null
                            }

                            val builder = NotificationHelper.createBuilder(NotificationHelper.Priority.DEFAULT, title, msg, extras)

                            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                            // Only the presence of each flag matters: any non-null soundFlag,
                            // vibrate or light value turns that feature on, whatever the value is.
                            if (notificationParams.soundFlag != null) {
                                builder.setSound(sound)
                            }

                            if (notificationParams.vibrate != null) {
                                // An Android vibration pattern of 200 ms delay, then 200 ms on,
                                // 200 ms off and 200 ms on.
                                builder.setVibrate(longArrayOf(200L, 200L, 200L, 200L))
                            }

                            if (notificationParams.light != null) {
                                // White light, blinking 200 ms on and 200 ms off.
                                builder.setLights(Color.parseColor("#FFFFFF"), 200, 200)
                            }

                            builder.build()
                        }
                        // Reached from both branches, so notification is null after the
                        // report-only path.
                        NotificationHelper.postNotification(null, notification)
                    } else {
                        JobLog.logError("Notification params are not valid!")
                    }
                }

                else -> { }
            }

        }

        // Returning false tells the system the job finished inside this call.
        return false
    }

    /**
     * This override and the next three only delegate to the superclass.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * Returning false means a stopped job is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
