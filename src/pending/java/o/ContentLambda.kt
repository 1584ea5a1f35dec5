package o

import com.reckitt.eventapp.R
import kotlin.jvm.internal.Lambda

/**
 * This composable body keeps no state, so the one shared instance serves every caller.
 */
internal object ContentLambda : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // nothing to redraw when the inputs are unchanged and the composer may skip
        if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
            // Skipping keeps the output from the previous composition.
            composer.skipToGroupEnd()
        } else {
            ScrollAnimator.icon(
                Painters.loadPainter(R.drawable.ic_webcam_white, composer),
                null,
                null,
                0L,
                composer,
                56,
                12
            )
        }
    }
}
