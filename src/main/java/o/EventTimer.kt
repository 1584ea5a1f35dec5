package o

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/** Times the analytics events that last (a screen shown, a pending home event): keyed by the event's hash. */
object EventTimer {
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(key: String) {
        starts[key] = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since [start] for the key, which is then forgotten; 0 when it was never started. */
    @JvmStatic
    fun stop(key: String): Long {
        val start = starts.remove(key) ?: return 0L
        return SystemClock.elapsedRealtime() - start
    }
}
