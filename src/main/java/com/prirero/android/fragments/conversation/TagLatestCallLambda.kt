/*
 * Passes each emitted list of post maps to the fragment's tagLatestCallStartForUI.
 */
package com.prirero.android.fragments.conversation

class TagLatestCallLambda(private val fragment: ConversationNavFragment) {
    suspend operator fun invoke(it: List<MutableMap<String, Any?>>) {
        fragment.tagLatestCallStartForUI(it)
    }
}
