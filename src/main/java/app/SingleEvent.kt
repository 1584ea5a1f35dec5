/*
 * A LiveData that hands each value to its observer at most once. setValue and call raise a pending
 * flag, and the wrapping observer clears the flag atomically before forwarding, so a redelivery
 * without a new value is dropped.
 */
package app

import androidx.lifecycle.Observer as ListConsumer
import common.AppLog as Logger
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import java.util.concurrent.atomic.AtomicBoolean

class SingleEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: ListConsumer<in T>) {
        if (hasObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, ListConsumer<T> { t ->
            // Check if we should send an update
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Emits null as a payload-free trigger.
     */
    fun call() {
        pending.set(true)
        super.setValue(null)
    }

}
