/*
 * Holds the app's crash logger and a map of named loggers, and publishes itself as the
 * process-wide instance when constructed. clearLogs detaches and flushes every logger. The static
 * crashLog accessor fails until a repository exists.
 */
package o

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class JsonRepository(okHttpClient: OkHttpClient, scope: CoroutineScope, context: Context) {
    private val logs = HashMap<String, CrashLogger>()
    val crashLog = CrashLogger(context, scope, okHttpClient)

    init {
        // Each new repository replaces the previous instance, so the last one constructed is the
        // one used.
        instance = this
    }

    fun clearLogs() {
        crashLog.owner = null
        crashLog.flush()
        for (logger in logs.values) {
            logger.owner = null
            logger.flush()
        }
    }

    companion object {
        var instance: JsonRepository? = null
            private set

        val objectMapper: Lazy<ObjectMapper> = lazy { jacksonObjectMapper() }

        @JvmStatic
        fun crashLog(): CrashLogger {
            val repository = instance

            // Throws IllegalStateException if called before any JsonRepository has been
            // constructed.
            checkNotNull(repository) {
                "You have to setup the repository before accessing it using setup(context) method."
            }
            return repository.crashLog
        }
    }
}
