/*
 * Defers reaching the owner: each call invokes the supplied factory again and returns that owner's
 * ViewModelStore.
 */
package com.prirero.android.ui.livestream

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val viewModelOwner: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewModelOwner().viewModelStore
}
