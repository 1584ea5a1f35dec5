/*
 * Holds two pieces: a future resolver that turns on a camera session's torch, and composable
 * helpers that drive value animations inside an AnimationGroup. rememberAnimationGroup creates one
 * group per call site and starts it. animateFloatValue passes its work to animateValue, which
 * remembers a ValueAnimation, updates it when its inputs change and keeps it registered in the
 * group while it stays in composition.
 */
package app

import androidx.compose.runtime.State
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.Unit

class TorchOnResolver : CallbackToFutureAdapter.Resolver<Any?> {
    /**
     * Set here or through the one-argument constructor. It must be non-null by the time
     * attachCompleter runs, or the !! throws.
     */
    @JvmField
    var session: CameraControls.Session? = null

    constructor(session: CameraControls.Session?) {
        this.session = session
    }

    constructor()

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        session!!.control.torchControl.enableTorch(completer, true)
        // CallbackToFutureAdapter uses the returned object as the future's label in its string
        // form.
        return "TorchOn"
    }

    companion object {
        @JvmStatic
        fun animateFloatValue(group: AnimationGroup, targetValue: Float, animationSpec: MotionSpec<Float>, composer: Composer): State<Float> {
            composer.startGroup(1399864148)
            // The animation always starts from 0f, so a target of 1f animates from 0f to 1f.
            val state = animateValue(group, 0.0f, targetValue, Converters.forFloat(Float.Companion), animationSpec, composer)
            composer.endGroup()
            return state
        }

        @JvmStatic
        fun <T, V : AnimVector> animateValue(group: AnimationGroup, initialValue: T, targetValue: T, converter: ValueConverter<T, V>, animationSpec: MotionSpec<T>, composer: Composer): State<T> {
            composer.startGroup(1847699412)
            composer.startGroup(-3687241)
            var remembered = composer.rememberedValue()
            // The empty sentinel appears only while nothing is remembered yet, so the animation is
            // built once and later compositions reuse it.
            if (remembered === Composer.empty()) {
                // animationSpec must be a FloatAnimationSpec, or this cast throws.
                val spec = animationSpec as FloatAnimationSpec<T>
                remembered = group.ValueAnimation(initialValue, targetValue, converter, spec)
                composer.updateRememberedValue(remembered)
            }
            composer.endGroup()
            val animationState = remembered as AnimationGroup.ValueAnimation<T, V>
            // Rebuilds the running animation whenever the start or target value changes.
            ValueProvider.sideEffect({
                // For example, if the target moves from 1f to 2f with the same start, the target
                // animation is reset, finished is cleared and needsRestart is set. Equal values
                // leave the animation unchanged.
                if (initialValue != animationState.initialValue || targetValue != animationState.targetValue) {
                    val state = animationState
                    val initial = initialValue
                    val target = targetValue
                    val spec = animationSpec as FloatAnimationSpec<T>
                    state.initialValue = initial
                    state.targetValue = target
                    state.animationSpec = spec
                    val stateConverter = state.converter
                    state.targetAnimation = TargetAnimation(spec, stateConverter, initial, target)
                    AnimationGroup.setState(state.pendingState, true)
                    state.finished = false
                    state.needsRestart = true
                }
                Unit
            }, composer)
            // Registers the animation with the group and removes it again on dispose.
            ValueProvider.disposableEffect(animationState,
                { _ ->
                    group.animations.add(animationState)
                    group.refreshState.update(true)
                    // The effect is keyed on animationState, so registration happens once per
                    // animation instance, and the returned disposer removes the animation when it
                    // leaves composition.
                    AnimationDisposer(group, animationState)
                }, composer)
            composer.endGroup()
            return animationState
        }

        @JvmStatic
        fun rememberAnimationGroup(composer: Composer): AnimationGroup {
            composer.startGroup(353815743)
            composer.startGroup(-3687241)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.empty()) {
                remembered = AnimationGroup()
                composer.updateRememberedValue(remembered)
            }
            composer.endGroup()
            val group = remembered as AnimationGroup
            group.start(composer, 8)
            composer.endGroup()
            return group
        }
    }
}
