/*
 * Appends ClosedItem and waits half a second when a live stream with video is showing, then runs
 * the open-document app script with the given id.
 */
package o

import com.prirero.android.ui.livestream.ClosedItem
import com.prirero.android.ui.livestream.LiveStreamViewModel

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.delay

internal suspend fun LiveStreamViewModel.openDocumentAction(documentId: String) {
    val stateStream = liveStreamState.value.stream
    // Unlike isLiveAndHasStream, this also requires the LIVE state.
    if (stateStream != null && !stateStream.streamLess && stateStream.state == LiveStream.State.LIVE) {
        items.value += ClosedItem
        delay(500)
    }
    executor.executeAppScript(
        AppScriptInfo(
            "actions/open-document",
            mapOf("id" to documentId)
        )
    )
}
