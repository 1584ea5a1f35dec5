package core

import android.app.job.JobParameters

/**
 * A scheduled notification as its job carries it: the extras that the scheduler
 * (ErrorSchemaScheduler) gives the job. A flag (sound, vibrate, led) is null when the job has none.
 */
class NotificationParams(jobParameters: JobParameters) {
    private val extras = jobParameters.extras

    val status: String? = extras.getString("status")
    val eventId: String? = extras.getString("eid")
    val personId: String? = extras.getString("pid")
    val title: String? = extras.getString("title")
    val message: String? = extras.getString("subtitle")
    val urls: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    val sessionKey: String? = extras.getString("session_key")
    val soundFlag: Int? = flag("sound")
    val vibrate: Int? = flag("vibrate")
    val light: Int? = flag("led")

    private fun flag(key: String): Int? = if (extras.containsKey(key)) extras.getInt(key) else null
}
