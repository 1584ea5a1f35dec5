/*
 * Wraps a flow of picture-in-picture activities so that collecting it yields only VideoCall
 * values. The work happens in VideoCallFilterCollector each time the flow is collected.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoCallFlowFilter(upstream: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {
    private var upstream: Flow<PictureInPictureActivities>

    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        // Each collect call collects the upstream once more through a new filtering collector.
        upstream.collect(VideoCallFilterCollector(collector))
    }

    init {
        this.upstream = upstream
    }
}
