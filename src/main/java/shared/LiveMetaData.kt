package shared

import androidx.lifecycle.MutableLiveData

/**
 * Declared nowhere in the first commit: the bottom bar's observable values (its items and badge
 * events), a LiveData that the view model sets from any thread.
 */
class LiveMetaData<T> : MutableLiveData<T>() {
    fun publish(value: T) = postValue(value)

    fun update(value: T) = postValue(value)
}
