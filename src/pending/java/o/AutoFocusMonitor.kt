/*
 * Combines a camera autofocus watcher with unrelated companion helpers. AutoFocusMonitor checks
 * each completed capture's autofocus state, records whether focus locked in a FocusMeteringState,
 * and once that is done and settled, hands a FocusResult to the pending holder and reports
 * completion. The companion builds a composed hover-tracking Modifier that remembers a coroutine
 * scope and a nullable hover state, then wires them into effects and a pointer handler. emitEnter
 * and the exit helpers keep that state paired with the emitted events, and deviceId builds a
 * prefixed identifier from one of three sources.
 */
package o

import android.content.Context
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ValueElement
import androidx.fragment.app.strictmode.FragmentStrictMode
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The state field must be assigned, by the secondary constructor or directly, before
 * onCaptureCompleted runs, because the lateinit field throws if it is read unset.
 */
class AutoFocusMonitor() : CameraCaptureHelper.CaptureCallback {
    lateinit var state: FocusMeteringState

    /**
     * When false, any capture with metering regions is treated as locked and done without looking
     * at the AF state.
     */
    @JvmField
    var checkAf: Boolean = false

    /**
     * Passed unchanged to CameraCaptureHelper.isAfSettled with each result.
     */
    @JvmField
    var timeoutNs: Long = 0L

    constructor(
        state: FocusMeteringState,
        checkAf: Boolean,
        timeoutNs: Long,
    ) : this() {
        this.state = state
        this.checkAf = checkAf
        this.timeoutNs = timeoutNs
    }

    /**
     * Returns true once the outcome is delivered and false while still waiting. Example with
     * checkAf true: a result in ACTIVE_SCAN is stored in state.afState and false is returned; a
     * later FOCUSED_LOCKED then sets locked and done, and true is returned if isAfSettled agrees.
     */
    override fun onCaptureCompleted(
        result: TotalCaptureResult,
    ): Boolean {
        val afState = result[CaptureResult.CONTROL_AF_STATE]
        // With no metering regions nothing is decided here, so only a done flag that was already
        // set can end the wait.
        if (state.regions.isNotEmpty()) {
            if (checkAf && afState != null) {
                // A lock result only counts once an active scan has been seen
                if (state.afState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN) {
                    // Other AF states, such as still scanning, leave done false and keep the wait
                    // going.
                    when (afState) {
                        CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> {
                            state.locked = true
                            state.done = true
                        }

                        CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> {
                            state.locked = false
                            state.done = true
                        }
                    }
                }
            } else {
                // Reached when checkAf is false or the result has no AF state; both count as a
                // successful lock.
                state.locked = true
                state.done = true
            }
        }

        // Pending is cleared after it is set, so the result is delivered at most once, even if
        // later calls return true again.
        if (state.done && CameraCaptureHelper.isAfSettled(result, timeoutNs)) {
            state.pending?.also {
                it.set(
                    FocusResult(state.locked),
                )

                state.pending = null
            }
            return true
        } else if (state.afState != afState && afState != null) {
            state.afState = afState
        }

        return false
    }

    companion object {
        /**
         * Inspector info records interactionSource and enabled only when inspection is on. The
         * group calls are paired, and the two remembered values are read in the same order on
         * every composition.
         */
        @JvmStatic
        fun Modifier.focusModifier(
            focusRequester: FragmentStrictMode.read,
            enabled: Boolean,
        ): Modifier {
            return ComposedModifiers.composed(
                this,
                if (SwipeableOffsetHelper.isInspectorEnabled()) {
                    { info: Inspectable.Info ->
                        info.properties.elements.add(ValueElement("interactionSource", focusRequester))
                        info.properties.elements.add(ValueElement("enabled", enabled))
                    }
                } else {
                    SwipeableOffsetHelper.noInspectorInfo()
                },
            ) { _: Modifier, composer: UiComposer, _: Any? ->
                composer.startGroup(1294013553)
                composer.startGroup(773894976)
                // Coroutine scope remembered for the lifetime of the composition
                composer.startGroup(-492369756)
                var rememberedScope = composer.rememberedValue()
                // The first composition finds the empty marker and creates the scope holder, and
                // later compositions reuse it.
                if (rememberedScope === UiComposer.Defaults.empty()) {
                    val holder = ScopeHolder(
                        Effects.createCompositionScope(EmptyCoroutineContext, composer),
                    )
                    composer.updateRememberedValue(holder)
                    rememberedScope = holder
                }
                composer.endGroup()
                val scope: CoroutineScope = (rememberedScope as ScopeHolder).coroutineScope
                composer.endGroup()
                // Remembered hover state, empty until a hover starts
                composer.startGroup(-492369756)
                var rememberedState = composer.rememberedValue()
                if (rememberedState === UiComposer.Defaults.empty()) {
                    // A null value means that no Enter is outstanding.
                    rememberedState = StateFactory.mutableState(null, null)
                    composer.updateRememberedValue(rememberedState)
                }
                composer.endGroup()
                val hoverState = rememberedState as MutableValue
                Effects.disposableEffect(
                    focusRequester,
                    HoverDisposeEffect(hoverState, focusRequester),
                    composer,
                )
                // The effect is relaunched whenever enabled changes.
                Effects.launchedEffect(
                    enabled,
                    HoverEnabledEffect(enabled, hoverState, focusRequester, null),
                    composer,
                )
                // When disabled, no pointer input is attached, so this modifier produces no hover
                // events.
                val modifier = if (enabled) {
                    PointerInputs.pointerInput(
                        Modifier,
                        focusRequester,
                        HoverPointerHandler(scope, focusRequester, hoverState, null),
                    )
                } else {
                    Modifier
                }
                composer.endGroup()
                modifier
            }
        }

        @JvmStatic
        suspend fun emitExit(
            hoverState: MutableValue,
            source: FragmentStrictMode.read,
        ) {
            // An Exit is sent only while an Enter is held, and it carries that Enter. Clearing the
            // state afterwards makes a second call do nothing.
            val enter = (hoverState as ReadableValue).current() as HoverEvents.Enter?
            if (enter != null) {
                source.write(HoverEvents.Exit(enter))
                hoverState.update(null)
            }
        }

        @JvmStatic
        suspend fun emitEnter(
            source: FragmentStrictMode.read,
            hoverState: MutableValue,
        ) {
            // Ignored while an Enter is outstanding, so Enter events never nest.
            if ((hoverState as ReadableValue).current() == null) {
                val enter = HoverEvents.Enter()
                source.write(enter)
                hoverState.update(enter)
            }
        }

        /**
         * Keeps the same pairing as emitExit but does not suspend; it passes the Exit to
         * AudioAttributesCompatParcelizer instead of write.
         */
        @JvmStatic
        fun tryEmitExit(
            hoverState: MutableValue,
            source: FragmentStrictMode.read,
        ) {
            val enter = (hoverState as ReadableValue).current() as HoverEvents.Enter?
            if (enter != null) {
                source.AudioAttributesCompatParcelizer(HoverEvents.Exit(enter))
                hoverState.update(null)
            }
        }

        @JvmStatic
        fun deviceId(): String {
            val context = ContextHolder.context
            val deviceId: String
            val serial = Build.SERIAL
            val androidId: String =
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID,
                )
            // Known shared id reported by many devices, so it cannot identify one
            if (androidId != "9774d56d682e549c") {
                deviceId = "A-$androidId"
            } else if (serial != null) {
                deviceId = "S-$serial"
            } else {
                // The fallback id is kept in the private "boot" preferences, so repeat calls
                // return the same value.
                val storage = context.getSharedPreferences("boot", Context.MODE_PRIVATE)
                var installId = storage.getString("installation_id", null)
                // isEmpty covers both a missing and an empty stored value, and either one gets a
                // fresh random UUID.
                if (TextUtils.isEmpty(installId)) {
                    installId = UUID.randomUUID().toString()
                    storage.edit().putString("installation_id", installId).apply()
                }
                deviceId = "I-$installId"
            }

            return deviceId
        }
    }
}
