package ui

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import o.`PreviewView$StreamState`
import o.`access$101`
import o.getContentPaddingBottom

// Animates the state to 1 when active, else to 0.8.
internal class AnimateToTarget(
    private val state: `PreviewView$StreamState`<Float, getContentPaddingBottom>,
    private val active: Boolean,
    private val animationSpec: `access$101`<Float>
) : suspend (CoroutineScope) -> Unit {

    /**
     * If read throws, the exception propagates from invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike AnimateToTargetThenInvoke, inactive targets 0.8f rather than 0f, and nothing runs
        // after read resumes.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            // Mask 12 leaves the two null arguments at their defaults.
            `PreviewView$StreamState`.read(
                state,
                if (active) 1f else 0.8f,
                animationSpec,
                null,
                null,
                continuation,
                12
            )
        }
    }
}
