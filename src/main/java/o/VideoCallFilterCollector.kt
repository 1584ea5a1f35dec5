/*
 * Lets through only VideoCall values: each one equal to VideoCall is passed to the wrapped
 * collector, and every other value is dropped.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the video call activity to the downstream collector
class VideoCallFilterCollector(downstream: FlowCollector<PictureInPictureActivities>) : FlowCollector<PictureInPictureActivities> {
    private var downstream: FlowCollector<PictureInPictureActivities>

    /**
     * Suspends only while the downstream collector handles a matching value; non-matching values
     * return at once.
     */
    override suspend fun emit(value: PictureInPictureActivities) {
        if (PictureInPictureActivities.VideoCall == value)
            downstream.emit(value)
    }

    init {
        this.downstream = downstream
    }
}
