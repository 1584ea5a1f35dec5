/*
 * Supplies a ViewModelStore by calling the producer on every invoke and casting its result to
 * ViewModelStoreOwner; any other result throws.
 */
package com.prirero.android.ui.videocall

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val producer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (producer() as ViewModelStoreOwner).viewModelStore
    }
}
