package com.prirero.android.eventlist

import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner
import androidx.lifecycle.ViewModelStore as ViewModelStoreHolder

/**
 * Calls the provider again on every invoke, so the store comes from whichever owner it returns at
 * that moment.
 */
class EventListViewModelStoreProvider(
    private val provider: Function0<StoreOwner>
) : Function0<ViewModelStoreHolder> {
    override fun invoke(): ViewModelStoreHolder {
        return provider.invoke().viewModelStore
    }
}
