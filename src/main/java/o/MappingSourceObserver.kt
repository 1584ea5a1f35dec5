package o

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Observes a source of [target] and sets each value, mapped by [mapper], on [target]. */
class MappingSourceObserver<I, O>(
    private val target: MediatorLiveData<O>,
    private val mapper: ValueMapper<I, O>
) : Observer<I> {
    override fun onChanged(value: I) {
        target.value = mapper.apply(value)
    }
}
