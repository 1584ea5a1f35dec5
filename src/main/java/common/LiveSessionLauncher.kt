package common

import android.content.Context
import android.content.Intent
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Declared nowhere in the first commit: `o.LiveStreamActivity`'s companion (`newIntent`/`buildIntent`)
 * under the functions' names; it hands on to it.
 */
object LiveSessionLauncher {
    @JvmStatic
    fun intentForNavDoc(context: Context, navDoc: WebViewNavDoc?): Intent =
        o.LiveStreamActivity.newIntent(context, navDoc)

    @JvmStatic
    fun intentForLiveStream(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent =
        o.LiveStreamActivity.buildIntent(context, navDoc, liveStreamId)
}
