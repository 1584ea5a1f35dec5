package com.prirero.android.di

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the picture-in-picture activities which of them is to close: a screen that opens a new
 * video call or live session publishes that kind, and the running activity of that kind, which
 * collects [events], finishes itself.
 */
class PipActivitiesMonitor {
    private val published = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = 1)

    val events: SharedFlow<PictureInPictureActivities> = published.asSharedFlow()

    fun publish(activity: PictureInPictureActivities) {
        published.tryEmit(activity)
    }
}
