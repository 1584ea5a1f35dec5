/*
 * Each call invokes the owner function and casts its result to ViewModelStoreOwner.
 */
package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val owner: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
}
