/*
 * Holds a camera surface that a run call passes to ProcessingCaptureSession.IconCompatParcelizer,
 * while the companion object groups two unrelated sets of static helpers. The drag helpers go from
 * a pointer down through touch slop to a drag start: draggable builds a composed modifier whose
 * pointer handler sends drag events over a remembered channel, and a launched effect drains that
 * channel. The RSA helpers work as a pair: publicKeyFrom parses a Base64 X.509 key, and encrypt
 * uses that key to OAEP-encrypt a string. Both RSA helpers log any failure under one tag and then
 * rethrow it.
 */
package o

import android.util.Base64
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ValueElement
import androidx.fragment.app.strictmode.FragmentStrictMode
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import common.AppLog

/**
 * Runnable whose run passes the stored surface, which may be null, to
 * ProcessingCaptureSession.IconCompatParcelizer.
 */
class SizeAnimationMeasure() : Runnable {
    @JvmField
    var surface: DeferrableSurface? = null

    /**
     * Lets a caller set the surface at construction instead of assigning the public field later.
     */
    constructor(surface: DeferrableSurface?) : this() {
        this.surface = surface
    }

    override fun run() {
        ProcessingCaptureSession.IconCompatParcelizer(surface)
    }

    companion object {
        private const val TAG = "RSAEncryptionUtil"

        /**
         * Waits for a pointer down and, unless dragging starts immediately, for the touch slop
         * along [orientation]. Returns the change that started the drag with the initial delta,
         * or null when dragging is not allowed or was cancelled.
         */
        @JvmStatic
        suspend fun awaitDownAndSlop(
            scope: PointerScope,
            canDrag: State,
            startImmediately: State,
            tracker: Velocity.Tracker,
            orientation: Orientation
        ): Pair<PointerChange, Float>? {
            // Observes the first down in the Initial pass, so the canDrag check runs before
            // descendants see the event.
            val initialDown = DownGestures.awaitDownInPass(scope, PointerEventPass.Initial, false)
            @Suppress("UNCHECKED_CAST")
            if (!(canDrag.current() as (PointerChange) -> Boolean).invoke(initialDown)) {
                return null
            }
            @Suppress("UNCHECKED_CAST")
            if ((startImmediately.current() as () -> Boolean).invoke()) {
                // the drag starts right away, so the down is consumed and no slop is awaited
                initialDown.consumption.downConsumed = true
                initialDown.consumption.positionConsumed = true
                GestureSupport.addChange(tracker, initialDown)
                return initialDown to 0.0f
            }
            // Waits for the down again and feeds it to the velocity tracker, so velocity is
            // measured from the true start of the gesture.
            val down = DownGestures.awaitDown(scope, false)
            GestureSupport.addChange(tracker, down)
            // The slop callback fills this holder. If the callback never runs, the returned delta
            // stays 0.
            val delta = Ref.FloatRef()
            val onSlop = SlopRecorder(tracker, delta)
            // Any orientation other than Vertical, Horizontal included, uses the horizontal slop
            // check.
            val afterSlop = if (orientation != Orientation.Vertical) {
                DragSlop.awaitHorizontalSlop(scope, down.pointerId, down.pointerType, onSlop)
            } else {
                DragSlop.awaitVerticalSlop(scope, down.pointerId, down.pointerType, onSlop)
            }
            // A null from the slop wait means the pointer went up or was consumed before crossing
            // slop, so no drag starts.
            return if (afterSlop != null) afterSlop to delta.element else null
        }

        @JvmStatic
        fun draggable(
            modifier: Modifier,
            stateFactory: (ComposeContext, Int) -> DragState,
            canDrag: (PointerChange) -> Boolean,
            orientation: Orientation,
            enabled: Boolean,
            interactionSource: FragmentStrictMode.read?,
            startDragImmediately: () -> Boolean,
            onDragStarted: suspend CoroutineScope.(DragOffset) -> Unit,
            onDragStopped: suspend CoroutineScope.(Float) -> Unit,
            reverseDirection: Boolean
        ): Modifier {
            // Inspector lambdas are built only when inspection is enabled, which avoids allocating
            // property lists in normal runs.
            val inspectorInfo = if (InspectorFlags.isEnabled()) {
                { info: InspectorSupport.Info ->
                    info.properties.elements.add(ValueElement("canDrag", canDrag))
                    info.properties.elements.add(ValueElement("orientation", orientation))
                    info.properties.elements.add(ValueElement("enabled", enabled))
                    info.properties.elements.add(ValueElement("reverseDirection", reverseDirection))
                    info.properties.elements.add(ValueElement("interactionSource", interactionSource))
                    info.properties.elements.add(ValueElement("startDragImmediately", startDragImmediately))
                    info.properties.elements.add(ValueElement("onDragStarted", onDragStarted))
                    info.properties.elements.add(ValueElement("onDragStopped", onDragStopped))
                    info.properties.elements.add(ValueElement("stateFactory", stateFactory))
                    Unit
                }
            } else {
                InspectorFlags.noInfo()
            }
            // The composed modifier gives each call site its own remembered state, channel and
            // effects.
            return ModifierComposition.composed(
                modifier,
                inspectorInfo,
                { _: Modifier, composer: ComposeContext, _: Int ->
                    composer.startGroup(-1487259950)
                    val dragState = stateFactory(composer, 0)

                    // remembered holder for the current drag interaction
                    composer.startGroup(-492369756)
                    // The empty marker shows this is the first composition at this slot, so the
                    // holder is created once and reused on recomposition.
                    var rememberedInteraction = composer.rememberedValue()
                    if (rememberedInteraction === ComposeContext.Markers.empty()) {
                        rememberedInteraction = GestureSupport.stateOf(null, null)
                        composer.updateRememberedValue(rememberedInteraction)
                    }
                    composer.endGroup()
                    val startInteraction = rememberedInteraction as MutableValue
                    // Keyed on interactionSource, so swapping the source disposes of the old
                    // effect, which gets the pending start interaction.
                    Effects.disposableEffect(
                        interactionSource,
                        InteractionDisposal(startInteraction, interactionSource),
                        composer
                    )

                    // remembered unbounded channel for drag events
                    composer.startGroup(-492369756)
                    var rememberedChannel = composer.rememberedValue()
                    if (rememberedChannel === ComposeContext.Markers.empty()) {
                        // Int.MAX_VALUE capacity makes the channel unlimited, so the pointer
                        // handler's sends never suspend while the consumer lags.
                        rememberedChannel = Channel<Any>(Int.MAX_VALUE)
                        composer.updateRememberedValue(rememberedChannel)
                    }
                    composer.endGroup()
                    @Suppress("UNCHECKED_CAST")
                    val channel = rememberedChannel as Channel<Any>

                    // Wrapping these lambdas in updated states lets the running pointer handler
                    // read the newest values without being restarted.
                    val startImmediatelyState = UpdatedStates.rememberUpdated(startDragImmediately, composer)
                    val canDragState = UpdatedStates.rememberUpdated(canDrag, composer)
                    val callbacksState = UpdatedStates.rememberUpdated(
                        DragCallbacks(onDragStarted, onDragStopped, startInteraction, interactionSource),
                        composer
                    )
                    // Keyed on dragState, so a new state cancels the old consumer and starts a new
                    // one on the same channel.
                    Effects.launchedEffect(
                        dragState,
                        DragEventConsumer(channel, dragState, callbacksState, null),
                        composer
                    )
                    // Only orientation, enabled and reverseDirection are keys, so changing one of
                    // them restarts pointer handling, while new callbacks flow in through the
                    // states.
                    val result = PointerInputSupport.pointerInput(
                        Modifier,
                        arrayOf(orientation, enabled, reverseDirection),
                        DragPointerHandler(
                            enabled,
                            canDragState,
                            startImmediatelyState,
                            orientation,
                            channel,
                            reverseDirection,
                            null
                        )
                    )
                    // Closes the group opened at the start of the lambda; starts and ends must
                    // stay balanced or composition fails.
                    composer.endGroup()
                    result
                }
            )
        }

        @Throws(Exception::class)
        @JvmStatic
        fun encrypt(text: String, key: PublicKey): ByteArray {
            try {
                // OAEP with SHA-1 limits the plaintext length: with a 2048-bit key, at most 256 −
                // 2·20 − 2 = 214 bytes, and a longer input makes doFinal throw.
                val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding")
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, key)
                // Uses the platform default charset, so the decrypting side must decode the bytes
                // with the same charset to recover the text.
                return cipher.doFinal(text.toByteArray(Charset.defaultCharset()))
            } catch (ex: Exception) {
                // Every failure is logged with its message and rethrown unchanged, so the caller
                // still handles it.
                AppLog.log(TAG, ex.message)
                throw ex
            }
        }

        @Throws(Exception::class)
        @JvmStatic
        fun publicKeyFrom(text: String): PublicKey {
            return try {
                // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException,
                // which neither handler below catches, so it propagates without being logged.
                val key = Base64.decode(text, 0)
                val keySpec = X509EncodedKeySpec(key)
                val keyFactory = KeyFactory.getInstance("RSA")
                // Expects an X.509 SubjectPublicKeyInfo encoding; a raw PKCS#1 key fails here with
                // InvalidKeySpecException.
                keyFactory.generatePublic(keySpec)
            } catch (ex: NoSuchAlgorithmException) {
                AppLog.log(TAG, ex.toString())
                throw ex
            } catch (ex: InvalidKeySpecException) {
                AppLog.log(TAG, ex.toString())
                throw ex
            }
        }
    }
}
