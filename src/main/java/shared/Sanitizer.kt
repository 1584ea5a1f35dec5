package shared

import androidx.lifecycle.MutableLiveData

/**
 * Declared nowhere in the first commit: the bottom bar's signal that a new item list arrives
 * (ItemsMappingCollector triggers it before the list goes on); observers receive one null value.
 */
class Sanitizer<T> : MutableLiveData<T>() {
    fun trigger() = postValue(null)
}
