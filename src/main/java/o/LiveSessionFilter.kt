/*
 * Passes on to the wrapped collector only the LiveSession value of PictureInPictureActivities and
 * drops every other value; emit suspends while downstream handles it.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFilter(
    private val downstream: FlowCollector<PictureInPictureActivities>
) : FlowCollector<PictureInPictureActivities> {

    override suspend fun emit(value: PictureInPictureActivities) {
        // The comparison is an equals check against the LiveSession constant, so a non-matching
        // value returns without suspending or emitting anything.
        if (PictureInPictureActivities.LiveSession == value) {
            downstream.emit(value)
        }
    }
}
