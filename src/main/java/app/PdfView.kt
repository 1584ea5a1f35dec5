package app

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView

/**
 * Declared nowhere in the first commit; written from its caller, ViewCache.ExtraAttributesView, which sets its
 * [time] and [enabled] flag, drops the work queued on its [timerHandler] and calls [refresh]: a label of the time
 * passed since [time] (milliseconds since the epoch), which goes on ticking each second while enabled.
 */
class PdfView(context: Context) : TextView(context) {
    var time: Long = 0L
    // View has setEnabled(boolean): the timer's flag takes other JVM names.
    @get:JvmName("isTimerEnabled")
    @set:JvmName("setTimerEnabled")
    var enabled: Boolean = false
    var timerHandler: Handler? = Handler(Looper.getMainLooper())

    private val tick = Runnable { refresh() }

    fun refresh() {
        val seconds = ((System.currentTimeMillis() - time) / 1000).coerceAtLeast(0)
        text = if (seconds >= 3600) {
            String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        } else {
            String.format("%02d:%02d", seconds / 60, seconds % 60)
        }
        timerHandler?.removeCallbacks(tick)
        if (enabled) {
            timerHandler?.postAtTime(tick, SystemClock.uptimeMillis() + 1000)
        }
    }

    override fun onDetachedFromWindow() {
        timerHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
