/*
 * Receives view model events from a flow and forwards Unmute, KickedOut and Muted to the matching
 * fragment methods, ignoring every other event.
 */
package com.prirero.android.ui.videocall

import kotlinx.coroutines.flow.FlowCollector
import shared.VideoCallViewModel

internal class VideoCallStateCollector(private val fragment: VideoCallFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws if a value, including null, is not a VideoCallViewModel.Event.
        when (value as VideoCallViewModel.Event) {
            VideoCallViewModel.Unmute -> fragment.showUnmuteDialog()
            VideoCallViewModel.KickedOut -> fragment.showKickedOut()
            VideoCallViewModel.Muted -> fragment.showMuted()
            else -> Unit
        }
    }
}
