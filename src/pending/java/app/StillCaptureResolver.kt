/*
 * StillCaptureResolver acts as a future resolver: when the future is created, it pairs the stored
 * request with the future's completer in a completion callback and adds that callback to the
 * stored registry. Both fields are nullable and may be set after the no-argument constructor, but
 * callbackRegistry must be non-null before attachCompleter runs. Separately, the companion builds
 * a composed modifier that animates size changes with a spring spec inside a remembered coroutine
 * scope. It also offers a long-to-int conversion that refuses out-of-range values.
 */
package app

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ValueElement
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.EmptyCoroutineContext

class StillCaptureResolver : CallbackToFutureAdapter.Resolver<Any?> {
    @JvmField
    var callbackRegistry: CaptureCallbacks.Registry? = null

    @JvmField
    var request: StillCapture.Request? = null

    constructor(request: StillCapture.Request?, callbackRegistry: CaptureCallbacks.Registry?) {
        this.request = request;
        this.callbackRegistry = callbackRegistry;
    }

    constructor() {}

    /**
     * Throws a NullPointerException if callbackRegistry is unset. The returned string becomes the
     * future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val request = this.request
        val callbackRegistry = this.callbackRegistry
        val callback = StillCapture.Request.CompletionCallback(request, completer)
        // Registers the callback only once
        if (!callbackRegistry!!.callbacks.contains(callback)) {
            callbackRegistry.callbacks.add(callback)
        }
        return "submitStillCapture"
    }

    companion object {

        @JvmStatic
        fun decorate(modifier: Modifier): Modifier {
            val spring = AnimationSpecs.spring(0.0f, 0.0f, null, 7) as FiniteTransitionSpec<PixelSize>

            // Inspector info is recorded only when inspection is enabled, listing the spring as
            // animationSpec and a null finishedListener.
            return ComposedModifiers.composed(
                modifier,
                if (SwipeableOffsetHelper.isInspectionEnabled()) { info: Inspector.Info ->
                    info.properties.elements.add(ValueElement("animationSpec", spring))
                    info.properties.elements.add(ValueElement("finishedListener", null))
                    Unit
                } else {
                    SwipeableOffsetHelper.noInspection()
                },
            ) { composedModifier: Modifier, composer: Composer, _: Any? ->
                composer.startGroup(996776706)
                composer.startGroup(-723524056)
                composer.startGroup(-3687241)
                // Remembers a coroutine scope bound to the composition
                var scopeHolder = composer.rememberedValue()
                // The scope is created on first composition only, so later recompositions reuse
                // it.
                if (scopeHolder === Composer.Companion.empty()) {
                    val newHolder = ScopeHolder(CompositionScopes.createCoroutineScope(EmptyCoroutineContext, composer))
                    composer.updateRememberedValue(newHolder)
                    scopeHolder = newHolder
                }
                composer.endGroup()
                val coroutineScope = (scopeHolder as ScopeHolder).scope
                composer.endGroup()

                // Remembers the size animation, recreated whenever the scope changes
                composer.startGroup(-3686930)
                val scopeChanged = composer.changed(coroutineScope)
                var controller = composer.rememberedValue()
                // A new AnimatedSizeModifier is built on first composition, or when the remembered
                // scope differs from the last one, so the animation never outlives its scope.
                if (scopeChanged || controller === Composer.Companion.empty()) {
                    controller = AnimatedSizeModifier(spring as TransitionSpec<PixelSize>, coroutineScope)
                    composer.updateRememberedValue(controller)
                }
                composer.endGroup()
                val sizeModifier = controller as AnimatedSizeModifier
                // The finished listener is cleared on every recomposition, matching the null
                // listener reported to the inspector.
                sizeModifier.listener = null

                val result = LayerModifiers.layer(
                    composedModifier,
                    0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, null, 0L, 0L, 61439,
                ).then(sizeModifier)
                composer.endGroup()
                result
            }
        }

        @JvmStatic
        fun castToInt(l: Long): Int {
            // For example, 3000000000L exceeds 2147483647 and throws, while -5L passes and returns
            // -5.
            if (l > Integer.MAX_VALUE || l < Integer.MIN_VALUE) {
                throw RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + l + ")")
            }
            return l.toInt()
        }
    }
}
