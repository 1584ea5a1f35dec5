package shared

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import layout.InitialPadding

/**
 * Declared nowhere in the first commit (the bottom bar pads itself by the system bar with it): calls [block]
 * with the view, each insets it is given and the padding the view had before any insets.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
