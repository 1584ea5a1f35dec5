package core

import android.app.job.JobParameters

/**
 * A scheduled notification as its job carries it: the extras that the scheduler
 * (ErrorSchemaScheduler) gives the job, each text read whatever its type, as NotificationPayload
 * reads them. A flag (sound, vibrate, led) is null when the job has none.
 */
class NotificationParams(jobParameters: JobParameters) {
    private val extras = jobParameters.extras

    val status: String? = text("status")
    val eventId: String? = text("eid")
    val personId: String? = text("pid")
    val title: String? = text("title")
    val message: String? = text("subtitle")
    val urls: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    val sessionKey: String? = text("session_key")
    val soundFlag: Int? = flag("sound")
    val vibrate: Int? = flag("vibrate")
    val light: Int? = flag("led")

    private fun text(key: String): String? = extras.get(key)?.toString()

    private fun flag(key: String): Int? = if (extras.containsKey(key)) extras.getInt(key) else null
}
