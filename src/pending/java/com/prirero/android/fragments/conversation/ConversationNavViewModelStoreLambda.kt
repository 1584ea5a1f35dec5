package com.prirero.android.fragments.conversation

import o.`AsyncFontListLoader$loadWithTimeoutOrNull$2`
import o.`AsyncTypefaceCache$runCached$1`

class ConversationNavViewModelStoreLambda(
    private val owner: () -> `AsyncTypefaceCache$runCached$1`
) : () -> `AsyncFontListLoader$loadWithTimeoutOrNull$2` {

    /**
     * The owner is resolved on every call, so the store comes from the current owner.
     */
    override fun invoke(): `AsyncFontListLoader$loadWithTimeoutOrNull$2` {
        return owner().viewModelStore
    }
}
