/*
 * Resolves a ViewModelStore on demand: each invoke asks the wrapped function for its current owner
 * and returns that owner's store.
 */
package com.prirero.android.eventlist

import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class EventListViewModelStoreProvider(
    private val provider: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return provider.invoke().viewModelStore
    }
}
