package common

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.utils.RenderValues
import o.PrireRoUri

/**
 * Declared nowhere in the first commit; written from `LiveStreamComposeContent`: a back callback for
 * as long as the composition shows it, and an app URL run as its function.
 */
object BackCallbacks {

    /** Adds [onBack] to [dispatcher] while [owner] is started and the caller stays composed. */
    @Composable
    fun addBackCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, enabled: Boolean, onBack: () -> Unit) {
        val currentOnBack by rememberUpdatedState(onBack)
        DisposableEffect(dispatcher, owner, enabled) {
            val callback = object : OnBackPressedCallback(enabled) {
                override fun handleOnBackPressed() = currentOnBack()
            }
            dispatcher.addCallback(owner, callback)
            onDispose { callback.remove() }
        }
    }

    /**
     * Renders [url] with [values] and runs an app URL (`prirero://…`) as its function; another scheme
     * is viewed by the app of [context] that takes it.
     */
    @JvmStatic
    fun openUrl(values: RenderValues, context: Context, url: String) {
        val uri = PrireRoUri.parse(TemplateRenderer.render(url, values))
        if ("prirero".equals(uri.scheme, ignoreCase = true)) {
            uri.toFunction().execute(null)
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri.rootUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
