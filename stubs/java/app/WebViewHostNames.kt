// The compiled composable calls of the web view host (app/BufferTable's bindWebView), under the names it gives
// them: compose runtime's restart group and DisposableEffect, compose ui's fillMaxSize and LocalLifecycleOwner
// (served compose 1.2.1, foundation 1.3.1), a compose State's value, and lifecycle's owner, observers and
// addObserver (app/StateRegistryController names the last two so too), called with a composer as the Compose
// compiler calls them.
package app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import o.runComposable

typealias LifecycleHost = LifecycleOwner
typealias LifecycleEventListener = LifecycleEventObserver
typealias LifecycleListener = LifecycleObserver

/** Lifecycle.addObserver. */
fun Lifecycle.write(observer: LifecycleObserver) = addObserver(observer)

/** Starts the restart group of a composable body; [endGroup] ends it. */
fun Composer.startGroup(key: Int): Composer = startRestartGroup(key)

/** Ends the restart group: the scope that recomposes the body, or null when it read no state. */
fun Composer.endGroup(): ScopeUpdateScope? = endRestartGroup()

/** The state's value. */
fun State<*>.current(): Any? = value

object ModifierDefaults {
    fun fillMax(modifier: Modifier): Modifier = modifier.fillMaxSize()
}

object LocalProviders {
    /** The lifecycle owner of the composition's host. */
    fun lifecycleHost(): UiCompositionLocal = UiCompositionLocal(LocalLifecycleOwner)
}

object EffectRunner {
    /** DisposableEffect(key) { effect(this) }: runs [effect] when the key is new and disposes its result when it leaves. */
    fun disposableEffect(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer) =
        runComposable(composer, 0) { DisposableEffect(key) { effect(this) } }
}
