package com.prirero.android.homefeed

import o.ViewModelStoreHolder
import o.ViewModelStoreOwner

class ViewModelStoreLambda(private val owner: () -> Any) : () -> ViewModelStoreHolder {
    /**
     * Throws ClassCastException if the owner is not a ViewModelStoreOwner. The owner is resolved
     * on each call.
     */
    override fun invoke(): ViewModelStoreHolder = (owner.invoke() as ViewModelStoreOwner).viewModelStore
}
