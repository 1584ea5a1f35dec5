// Stand-in for the crash-reporting SDK that the event repository tags its reports with (the code
// names it GlassRemoteControl; its SDK is served by no registry this machine reaches). It sends
// nothing: it records the user id and the custom keys it is given, so the app's tagging can be read.
package app

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class GlassRemoteControl private constructor() {
    val core = Core()

    class Core {
        val controller = Controller()
    }

    class Controller {
        val userMetadata = UserMetadata()

        /** Where the reporter's writes run, one after the other. */
        val backgroundWorker: ExecutorService =
            Executors.newSingleThreadExecutor { Thread(it, "crash-reporter").apply { isDaemon = true } }

        /** The keys each report would carry. */
        val customKeys: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

        /** The user id as last written by a [UserMetadataTask]; null before one has run. */
        @Volatile
        var writtenUserId: String? = null

        /** The caught exceptions as written by [ErrorLogTask]s. */
        val nonFatals: MutableList<NonFatal> = java.util.concurrent.CopyOnWriteArrayList()

        fun setCustomKey(key: String, value: String) {
            customKeys[userMetadata.sanitizer.sanitize(key)!!] = userMetadata.sanitizer.sanitize(value)!!
        }
    }

    class NonFatal(val timestamp: Long, val error: Throwable, val threadName: String)

    class UserMetadata {
        val sanitizer = Sanitizer()

        @Volatile
        var userId: String? = null
    }

    /** Trims a value and cuts it to the reporter's length limit. */
    class Sanitizer {
        fun sanitize(value: String?): String? = value?.trim()?.take(MAX_LENGTH)
    }

    companion object {
        private const val MAX_LENGTH = 1024
        private val instance = GlassRemoteControl()

        @JvmStatic
        fun getInstance(): GlassRemoteControl = instance
    }
}
