package app

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import o.runComposable

/**
 * Declared nowhere in the first commit; written from its callers, ViewCache.ExtraAttributesView and BufferTable.bindWebView: hosts an
 * Android view in a composition (compose ui's AndroidView), made by [factory] and brought up to date by [update]
 * on each recomposition.
 */
object ViewInterop {
    @Composable
    fun <T : View> HostedView(factory: (Context) -> T, modifier: Modifier, update: (T) -> Unit) {
        AndroidView(factory = factory, modifier = modifier, update = update)
    }

    /** [HostedView] as a compiled body calls it (app/BufferTable's web view host); a null modifier is the empty one. */
    @Suppress("UNUSED_PARAMETER")
    fun <T : View> embed(factory: (Context) -> T, modifier: Modifier?, update: (T) -> Unit, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, 0) { HostedView(factory, modifier ?: Modifier, update) }
}
