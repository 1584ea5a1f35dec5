// The compiled composable calls of the diagnostics screen's bodies (o/LoadingTypeContent,
// o/LoadingTypeContentInner), under the names they give them: compose runtime's composableLambda,
// material's Surface, rememberScaffoldState and Scaffold (compose material 1.0.0), called with a
// composer and changed flags as the Compose compiler calls them.
package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A composable lambda of a compiled body, as its class: a function of the composer and the changed flags. */
@Suppress("UNCHECKED_CAST")
internal fun <T> compiledForm(block: Any): T = block as T

/** Runs [body] in the composition of [composer], as a compiled caller runs a composable. */
internal fun runComposable(composer: Composer?, changed: Int, body: @Composable () -> Unit) {
    compiledForm<(Composer, Int) -> Unit>(body)(composer!!, changed)
}

fun composableLambda(composer: Composer?, key: Int, block: Any): Any =
    androidx.compose.runtime.internal.composableLambda(composer!!, key, true, block)

/** Surface(modifier, shape, color, contentColor, border, elevation, content): the defaults, around [content]. */
@Suppress("UNUSED_PARAMETER")
fun scope(
    modifier: Any?, shape: Any?, color: Long, contentColor: Long, border: Any?, elevation: Float,
    content: Any, composer: Composer?, changed: Int, defaults: Int
) = runComposable(composer, 0) { Surface(content = compiledForm(content)) }

/** rememberScaffoldState() */
fun componentTracker(composer: Composer?): ScaffoldState {
    val body: @Composable () -> ScaffoldState = { rememberScaffoldState() }
    return compiledForm<(Composer, Int) -> ScaffoldState>(body)(composer!!, 0)
}

/** Scaffold(modifier, scaffoldState, topBar, ..., content): the state, the top bar and the content; the rest at their defaults. */
@Suppress("UNUSED_PARAMETER")
fun scaffold(
    modifier: Any?, scaffoldState: ScaffoldState, topBar: Any, bottomBar: Any?, snackbarHost: Any?,
    floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
    drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Any?, drawerElevation: Float,
    drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long,
    contentColor: Long, content: Any, composer: Composer?, changed: Int, changed1: Int, defaults: Int
) = runComposable(composer, 0) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = compiledForm(topBar),
        content = compiledForm<@Composable (PaddingValues) -> Unit>(content),
    )
}
