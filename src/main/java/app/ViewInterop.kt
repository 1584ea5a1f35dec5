package app

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Declared nowhere in the first commit; written from its caller, ViewCache.ExtraAttributesView: hosts an
 * Android view in a composition (compose ui's AndroidView), made by [factory] and brought up to date by [update]
 * on each recomposition.
 */
object ViewInterop {
    @Composable
    fun <T : View> HostedView(factory: (Context) -> T, modifier: Modifier, update: (T) -> Unit) {
        AndroidView(factory = factory, modifier = modifier, update = update)
    }
}
