// The compiled composable calls of the web view host (app/BufferTable's bindWebView), under the names it gives
// them: compose runtime's DisposableEffect and compose ui's LocalLifecycleOwner (served compose
// 1.2.1, foundation 1.3.1), called with a composer as the Compose compiler calls them.
package app

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import o.runComposable

object LocalProviders {
    /** The lifecycle owner of the composition's host. */
    fun lifecycleHost(): UiCompositionLocal = UiCompositionLocal(LocalLifecycleOwner)
}

object EffectRunner {
    /** DisposableEffect(key) { effect(this) }: runs [effect] when the key is new and disposes its result when it leaves. */
    fun disposableEffect(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer) =
        runComposable(composer, 0) { DisposableEffect(key) { effect(this) } }
}
