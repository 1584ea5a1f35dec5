package common

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** LiveData that any thread may write: at once on the main thread, else on its next turn. */
class DelayedWritableLiveData<T> : MutableLiveData<T>() {
    fun write(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
