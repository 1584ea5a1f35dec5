// The compiled composable calls of the close icon bodies (o/CloseIconContent, o/CloseIconBackground),
// under the names they give them: compose ui's painterResource and material's Icon (served compose
// material 1.0.0), called with a composer and changed flags as the Compose compiler calls them.
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The composer the close icon bodies take: the project's [UiComposer]. */
typealias NodeComposer = UiComposer

object UiElements {
    /** painterResource(id) */
    fun painter(id: Int, composer: UiComposer): Painter {
        val body: @Composable () -> Painter = { painterResource(id) }
        return compiledForm<(Composer, Int) -> Painter>(body)(composer.composer, 0)
    }

    /** Spacer(modifier) */
    @Suppress("UNUSED_PARAMETER")
    fun spacer(modifier: Modifier, composer: UiComposer, changed: Int) =
        runComposable(composer.composer, 0) { androidx.compose.foundation.layout.Spacer(modifier) }
}

/** Icon(painter, contentDescription, modifier, tint); a null modifier is the empty one. */
@Suppress("UNUSED_PARAMETER")
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: UiComposer, changed: Int, defaults: Int) =
    runComposable(composer.composer, 0) {
        androidx.compose.material.Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
