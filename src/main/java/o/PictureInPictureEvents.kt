/*
 * Broadcasts picture-in-picture activity values to collectors of activities. Every emit path
 * funnels into emitEach, which calls the non-suspending tryEmit for each value in order.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PictureInPictureEvents {
    /**
     * One spare buffer slot lets tryEmit succeed while a collector lags. Once that slot is full,
     * tryEmit returns false and the value is dropped, and values sent with no collectors are lost.
     */
    private val mutableActivities = MutableSharedFlow<PictureInPictureActivities>(
        extraBufferCapacity = 1
    )
    val activities: SharedFlow<PictureInPictureActivities> = mutableActivities.asSharedFlow()

    fun emitAll() = emitEach(PictureInPictureActivities.values())

    fun emit(vararg activities: PictureInPictureActivities) {
        emitEach(activities)
    }

    fun emitEach(activities: Array<out PictureInPictureActivities>) {
        activities.forEach {
            mutableActivities.tryEmit(it)
        }
    }
}
