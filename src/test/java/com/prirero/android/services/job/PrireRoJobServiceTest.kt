/*
 * Starts the real job service with hand-built JobParameters that carry a notification job's
 * extras, then checks what the service does. It should post a notification when the app's activity
 * is closed, send the job's urls as a local broadcast when the activity is open, and post nothing
 * for a cancelled job. runJob fixes the order of calls: the activity first, then the service, then
 * onStartJob.
 */
package com.prirero.android.services.job

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.PersistableBundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.PrireRoActivity
import common.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A scheduled notification job, as the scheduler hands it to the job service once the app ran. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrireRoJobServiceTest {
    /** JobParameters has no public constructor: fill the framework's own with the job's extras. */
    private fun jobParameters(extras: PersistableBundle): JobParameters {
        // The constructor with the most parameters is taken, and each parameter is filled by type:
        // the extras for PersistableBundle, false for boolean, 0 for int and null for anything
        // else.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        // Needed because the constructor is not public; without it, newInstance throws
        // IllegalAccessException.
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map {
            when (it) {
                PersistableBundle::class.java -> extras
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    private fun notificationJob(status: String) = PersistableBundle().apply {
        putInt("JOB_KIND", JobKindType.NOTIFICATION.value)
        putString("status", status)
        putString("eid", "e1")
        putString("pid", "p1")
        putString("title", "Keynote")
        putString("subtitle", "Starts in 10 minutes")
        putInt("sound", 1)
        putStringArray("urls", arrayOf("https://example.com/agenda"))
    }

    private fun runJob(extras: PersistableBundle, userInApp: Boolean = false): NotificationManager {
        // With userInApp false, the activity is closed before the job runs, so the service sees no
        // open app; otherwise the activity stays open through onStartJob and is closed afterwards.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        if (!userInApp) activity.close()
        // App keeps the application the activity stored first: clear what an earlier test posted there.
        val manager = App.instance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
        val service = Robolectric.buildService(PrireRoJobService::class.java).create().get()
        // A false return from onStartJob tells the scheduler the job's work is finished, with none
        // left running in the background.
        assertFalse(service.onStartJob(jobParameters(extras)))
        if (userInApp) activity.close()
        return manager
    }

    @Test
    fun notificationJobPostsTheNotification() {
        val notifications = shadowOf(runJob(notificationJob("scheduled"))).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("Keynote", shadowOf(notifications[0]).contentTitle.toString())
        assertEquals("Starts in 10 minutes", shadowOf(notifications[0]).contentText.toString())
    }

    @Test
    fun whileTheUserIsInTheAppTheUrlsGoToTheAppInstead() {
        val reported = mutableListOf<String>()
        // Collects the urls the service sends on the app's local notification action in place of
        // posting a notification.
        LocalBroadcastManager.getInstance(App.instance()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reported += intent.getStringArrayListExtra("notification_urls").orEmpty()
            }
        }, IntentFilter("com.prirero.android.notification"))

        val manager = runJob(notificationJob("scheduled"), userInApp = true)
        // LocalBroadcastManager delivers through the main looper, so the receiver only runs once
        // the looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shadowOf(manager).allNotifications.size)
        assertEquals(listOf("https://example.com/agenda"), reported)
    }

    @Test
    fun cancelledNotificationJobPostsNothing() {
        // Uses the same extras as the posting case except for the status, which is "Cancelled"
        // with a capital C.
        assertEquals(0, shadowOf(runJob(notificationJob("Cancelled"))).allNotifications.size)
    }
}
