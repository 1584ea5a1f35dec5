package common

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * Sets a click listener that ignores clicks coming sooner than [interval] ms after the last one it
 * passed on, so a double tap opens a picker or runs a script once.
 */
fun View.setSafeOnClickListener(interval: Long = 1000L, onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            onSafeClick(view)
        }
    }
}

/**
 * Adds a watcher that hands on the field's text once typing has paused for [delayMillis] ms; each
 * change before that restarts the wait. Returns the watcher so the caller can remove it.
 */
fun EditText.watchDebounced(delayMillis: Long = 1000L, onText: (String) -> Unit): TextWatcher {
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    return doAfterTextChanged { s ->
        pending?.let { handler.removeCallbacks(it) }
        val text = s?.toString() ?: ""
        val run = Runnable { onText(text) }
        pending = run
        handler.postDelayed(run, delayMillis)
    }
}
