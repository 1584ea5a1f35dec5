package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Maps a load's result to the LiveData whose values follow from it. */
fun interface ResultMapper<T, R> {
    fun map(result: T): R
}

/**
 * Follows a load: each result is mapped to a LiveData, and the target then takes that LiveData's
 * values (the one before is let go), as androidx's switchMap does.
 */
class ResultObserver<T, R>(
    private val mapper: ResultMapper<T, LiveData<R>>,
    private val target: MediatorLiveData<R>,
) : Observer<T> {
    private var current: LiveData<R>? = null

    override fun onChanged(value: T) {
        val next = mapper.map(value)
        if (next === current) return
        current?.let { target.removeSource(it) }
        current = next
        target.addSource(next) { target.value = it }
    }
}

/** The shared activation data model (o.ImageTypeReader's). */
object ActivationDataModelProvider {
    fun dataModel() = o.ImageTypeReader.activationModel
}
