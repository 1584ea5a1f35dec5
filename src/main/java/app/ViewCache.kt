/*
 * Holds view lookup collections and a composable that hosts a PdfView, building it through a
 * factory and updating it through a separate callback; both set time and enabled, clear the view's
 * pending timer work, then refresh.
 */
package app

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ViewCache {
    val viewMap = HashMap<View, ViewInfo>()
    val sparseViews = SparseArray<View>()
    val views = ArrayList<View>()
    val stringViews = HashMap<String, View>()

    companion object {
        @JvmStatic
        @Composable
        fun ExtraAttributesView(
            modifier: Modifier,
            time: Long,
            enabled: Boolean
        ) {
            // Both callbacks are cached until time or enabled change.
            val factory = remember(time, enabled) {
                { context: Context ->
                    val view = PdfView(context)
                    view.time = time
                    view.enabled = enabled
                    // Passing null removes every pending callback and message on the handler, so
                    // work posted for old values does not run after the refresh.
                    view.timerHandler?.removeCallbacksAndMessages(null)
                    view.refresh()
                    view
                }
            }
            // Mirrors the factory so new time or enabled values reach a view that already exists.
            val update = remember(time, enabled) {
                { view: PdfView ->
                    view.time = time
                    view.enabled = enabled
                    view.timerHandler?.removeCallbacksAndMessages(null)
                    view.refresh()
                }
            }
            ViewInterop.HostedView(
                factory = factory,
                modifier = modifier,
                update = update
            )
        }
    }
}
