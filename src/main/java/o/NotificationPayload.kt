package o

import android.app.job.JobParameters
import com.prirero.android.helpers.CouchTyper
import java.util.Collections

/**
 * Both constructors apply the same key rules, so a payload built from job extras matches one built
 * from a map.
 */
class NotificationPayload {

    @JvmField
    val status: String
    @JvmField
    val eid: String
    @JvmField
    val pid: String
    @JvmField
    val title: String
    @JvmField
    val message: String
    @JvmField
    val sound: Any?
    @JvmField
    val vibrate: Any?
    @JvmField
    val led: Any?
    @JvmField
    val urls: Array<String>
    @JvmField
    val timestamp: Int?

    /**
     * Construct a payload from the extras of a job. The title is read from "title" and falls back
     * to a default; the message is the first non-empty value of "subtitle", "body" or "text".
     */
    constructor(params: JobParameters) {
        // A missing or null key becomes an empty string, so these string fields are never null.
        status = params.extras["status"]?.toString().orEmpty()
        eid = params.extras["eid"]?.toString().orEmpty()
        pid = params.extras["pid"]?.toString().orEmpty()
        title = params.extras["title"]?.toString().orEmpty().ifEmpty {
            AppDefaults.INSTANCE.getAppName()
            "Sample App"
        }
        // Fallback order is "subtitle", then "body", then "text"; if all are absent or empty, the
        // message is empty.
        message = params.extras["subtitle"]?.toString().orEmpty().ifEmpty {
            params.extras["body"]?.toString().orEmpty()
        }.ifEmpty {
            params.extras["text"]?.toString().orEmpty()
        }
        sound = params.extras["sound"]
        vibrate = params.extras["vibrate"]
        led = params.extras["led"]
        // A missing "urls" extra gives an empty array, never null.
        urls = params.extras.getStringArray("urls") ?: emptyArray()
        timestamp = CouchTyper.toIntegerOrNull(params.extras["timestamp"])
    }

    /**
     * Construct a payload from a map. The title is read from "title" and falls back to a default;
     * the message is the first non-empty value of "subtitle", "body" or "text".
     */
    constructor(params: Map<String, Any?>) {
        status = params["status"]?.toString().orEmpty()
        eid = params["eid"]?.toString().orEmpty()
        pid = params["pid"]?.toString().orEmpty()
        title = params["title"]?.toString().orEmpty().ifEmpty {
            AppDefaults.INSTANCE.getAppName()
            "Sample App"
        }
        message = params["subtitle"]?.toString().orEmpty().ifEmpty {
            params["body"]?.toString().orEmpty()
        }.ifEmpty {
            params["text"]?.toString().orEmpty()
        }
        sound = params["sound"]
        vibrate = params["vibrate"]
        led = params["led"]
        // Null gives an empty array; a single non-list value becomes a one-element array.
        urls = (when (val data = params["urls"]) {
            null -> Collections.emptyList<Any?>()
            is List<*> -> data
            else -> Collections.singletonList(data)
        } as List<String>).toTypedArray()
        timestamp = CouchTyper.toIntegerOrNull(params["timestamp"])
    }

    class Runner private constructor() : Runnable {
        lateinit var callback: TaskQueue.Callback

        /**
         * The no-arg constructor is private, so a callback is always supplied here.
         */
        constructor(callback: TaskQueue.Callback) : this() {
            this.callback = callback
        }

        override fun run() {
            Collections.emptyList<Any?>()
        }
    }
}
