package ui

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import o.`PreviewView$StreamState`
import o.`access$101`
import o.getContentPaddingBottom

// Animates the state to 1 when active, else to 0, then runs onDone.
internal class AnimateToTargetThenInvoke(
    private val state: `PreviewView$StreamState`<Float, getContentPaddingBottom>,
    private val active: Boolean,
    private val animationSpec: `access$101`<Float>,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Whatever read returns is passed through, so this either suspends or completes at once.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            // Mask 12 leaves the two null arguments at their defaults.
            `PreviewView$StreamState`.read(
                state,
                if (active) 1f else 0f,
                animationSpec,
                null,
                null,
                continuation,
                12
            )
        }
        // onDone runs only after read resumes, so it fires once the animation returns; if read
        // throws, including on cancellation, onDone is skipped.
        onDone()
    }
}
