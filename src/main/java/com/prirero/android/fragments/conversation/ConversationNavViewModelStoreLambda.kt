/*
 * Supplies a ViewModelStore lazily: each call invokes the owner provider again and returns that
 * owner's current store.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ConversationNavViewModelStoreLambda(
    private val owner: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
