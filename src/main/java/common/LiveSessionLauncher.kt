package common

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Declared nowhere in the first commit: `o.LiveStreamActivity`'s companion (`newIntent`/`buildIntent`)
 * under the functions' names. That activity waits in the holding folder (its compose screen is
 * declared nowhere), so the intent names it by class name, with the extras its companion puts.
 */
object LiveSessionLauncher {
    private const val ACTIVITY = "o.LiveStreamActivity"

    @JvmStatic
    fun intentForNavDoc(context: Context, navDoc: WebViewNavDoc?): Intent =
        intentForLiveStream(context, navDoc, null)

    @JvmStatic
    fun intentForLiveStream(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent =
        Intent().setClassName(context, ACTIVITY).putExtras(
            bundleOf(
                "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to (navDoc?.liveStreamId ?: liveStreamId ?: ""),
                "nav_doc" to navDoc,
                "fullscreen" to true
            )
        )
}
