/*
 * Wraps an upstream flow so each collection runs through a fresh LiveSessionFilter, yielding only
 * LiveSession values and keeping no state between collections.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFlow(
    private val upstream: Flow<PictureInPictureActivities>
) : Flow<PictureInPictureActivities> {

    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        // Collection is cold: nothing is read from upstream until a collector arrives, and each
        // collector gets its own filter instance.
        upstream.collect(LiveSessionFilter(collector))
    }
}
