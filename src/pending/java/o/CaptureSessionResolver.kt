/*
 * Bridges a CaptureSession to a CallbackToFutureAdapter future, and holds helpers that keep
 * transition animation state across recompositions. Each helper opens an outer replaceable group,
 * remembers its object inside an inner group, and closes both before returning, so the start and
 * end calls must stay paired. The remembered Transition, DeferredAnimation or AnimationState is
 * rebuilt when nothing is stored yet and, in the two animation helpers, also when the transition
 * argument changed. Disposable effects register animations with the transition and undo this when
 * the call leaves the composition. The two effect classes package similar work as reusable
 * objects.
 */
package o

import androidx.camera.camera2.internal.CaptureSession
import androidx.compose.animation.core.AnimationSpec
import androidx.concurrent.futures.CallbackToFutureAdapter

class CaptureSessionResolver(var session: CaptureSession? = null) : CallbackToFutureAdapter.Resolver<Void> {
    /**
     * session must be set before the adapter calls this, since !! throws on null; whatever read
     * returns is handed back to the adapter.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return session!!.read(completer)
    }

    companion object {
        // The integer keys passed to startReplaceableGroup identify the composer groups.
        @JvmStatic
        fun <T> updateTransition(
            targetState: T,
            label: String?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ): Transition<T> {
            // The Transition is made once with the first targetState; later calls keep it and move
            // it with animateTo, so a changed target does not rebuild it.
            composer.startReplaceableGroup(1641299376)
            var transitionLabel = label
            // If bit 2 of defaults is set, label is replaced with null: defaults 2 or 3 drops it,
            // and 1 keeps it.
            if ((defaults and 2) != 0) {
                transitionLabel = null
            }
            composer.startReplaceableGroup(-3687241)
            var remembered = composer.rememberedValue()
            // Composer.Empty marks that nothing is remembered at this position yet.
            if (remembered === Composer.Empty) {
                remembered = Transition(targetState, transitionLabel)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val transition = remembered as Transition<T>
            // Passes on the bits of changed covered by 8 and 0xe, plus 0x30: with changed 0, the
            // value is 0x30.
            transition.animateTo(targetState, composer, (changed and 8) or 0x30 or (changed and 0xe))
            // When this call leaves the composition, the transition is told it has ended.
            Effects.disposableEffect(transition, { _: SideEffects.Disposable.Scope ->
                object : EffectResult {
                    override fun dispose() {
                        transition.onTransitionEnd()
                    }
                }
            }, composer)
            composer.endReplaceableGroup()
            return transition
        }

        @JvmStatic
        fun <S, T, V : AnimationVector> createDeferredAnimation(
            transition: Transition<S>,
            converter: VectorConverter<T, V>,
            label: String?,
            composer: Composer
        ): Transition<S>.DeferredAnimation<T, V> {
            composer.startReplaceableGroup(-44505534)
            composer.startReplaceableGroup(-3686930)
            // The deferred animation is made through the transition it belongs to, so a different
            // transition object forces a new one.
            val transitionChanged = composer.changed(transition)
            var remembered = composer.rememberedValue()
            if (transitionChanged || remembered === Composer.Empty) {
                remembered = transition.DeferredAnimation<T, V>(converter, label)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val deferred = remembered as Transition<S>.DeferredAnimation<T, V>
            Effects.disposableEffect(deferred, { _: SideEffects.Disposable.Scope ->
                object : EffectResult {
                    override fun dispose() {
                        // Nothing is removed while data or its animation is null.
                        val animation = deferred.data?.animation
                        if (animation != null) {
                            transition.animations.remove(animation)
                        }
                    }
                }
            }, composer)
            // Checked on every call, so while seeking is on, setupSeeking runs each time,
            // including for a deferred animation made earlier.
            if ((transition.seekingState as State<*>).value as Boolean) {
                deferred.setupSeeking()
            }
            composer.endReplaceableGroup()
            return deferred
        }

        @JvmStatic
        fun <S, T, V : AnimationVector> createTransitionAnimation(
            transition: Transition<S>,
            initialValue: T,
            targetValue: T,
            animationSpec: AnimationSpec<T>,
            converter: VectorConverter<T, V>,
            label: String,
            composer: Composer
        ): State<T> {
            composer.startReplaceableGroup(460682138)
            composer.startReplaceableGroup(-3686930)
            val transitionChanged = composer.changed(transition)
            var remembered = composer.rememberedValue()
            if (transitionChanged || remembered === Composer.Empty) {
                // The vector is built from targetValue, not initialValue, through the converter.
                val vector = VectorConverters.createVector(converter, targetValue)
                remembered = transition.AnimationState<T, V>(initialValue, vector, converter, label)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val animationState = remembered as Transition<S>.AnimationState<T, V>
            // While seeking both ends are updated, otherwise only the target.
            if ((transition.seekingState as State<*>).value as Boolean) {
                animationState.updateInitialAndTargetValue(initialValue, targetValue, animationSpec)
            } else {
                animationState.updateTargetValue(targetValue, animationSpec)
            }
            // The animation joins transition.animations only when the effect runs, and leaves it
            // on dispose.
            Effects.disposableEffect(animationState, { _: SideEffects.Disposable.Scope ->
                transition.animations.add(animationState)
                object : EffectResult {
                    override fun dispose() {
                        transition.animations.remove(animationState)
                    }
                }
            }, composer)
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            return animationState as State<T>
        }
    }
}

// Registers a child transition with its parent and unregisters it on dispose.
class ChildTransitionEffect(
    private val parent: Transition<*>,
    private val child: Transition<*>
) : (SideEffects.Disposable.Scope) -> EffectResult {
    /**
     * Each invoke adds child to the parent's list, and the returned result removes it again when
     * disposed.
     */
    override fun invoke(scope: SideEffects.Disposable.Scope): EffectResult {
        parent.childTransitions.add(child)
        return object : EffectResult {
            override fun dispose() {
                parent.childTransitions.remove(child)
            }
        }
    }
}

// Ends the transition when the effect is disposed.
class TransitionEndEffect(
    private val transition: Transition<*>
) : (SideEffects.Disposable.Scope) -> EffectResult {
    override fun invoke(scope: SideEffects.Disposable.Scope): EffectResult {
        return object : EffectResult {
            override fun dispose() {
                transition.onTransitionEnd()
            }
        }
    }
}
