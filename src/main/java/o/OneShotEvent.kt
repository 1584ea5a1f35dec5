package o

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An event a view model sends to its screen (an error, a message created or sent): each value
 * sent reaches the observer once; a screen that starts observing later, or again after a
 * configuration change, does not get it a second time.
 */
class OneShotEvent<T> {

    private class Shot<T>(val value: T) {
        var handled = false
    }

    private val data = MutableLiveData<Shot<T>>()

    /** Sends [value]; from a background thread it is handed to the main thread. */
    fun send(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.value = Shot(value)
        } else {
            Handler(Looper.getMainLooper()).post { data.value = Shot(value) }
        }
    }

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        data.observe(owner) { shot ->
            if (!shot.handled) {
                shot.handled = true
                observer.onChanged(shot.value)
            }
        }
    }
}
