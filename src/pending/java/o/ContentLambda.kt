/*
 * Holds two composable content bodies. An instance forwards its fields and the state's write value
 * to onResourceDropped.IconCompatParcelizer. The companion draws the white webcam icon unless the
 * composer is allowed to skip.
 */
package o

import com.reckitt.eventapp.R
import kotlin.jvm.internal.Lambda
import o.buildSdkLogger
import o.onResourceDropped
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`getViewId$dd_sdk_android_release`
import o.`setPendingActionCount$dd_sdk_android_release`

internal class ContentLambda(
    private val fields: `getViewId$dd_sdk_android_release`,
    private val state: `setPendingActionCount$dd_sdk_android_release`.write,
    private val parentChanged: Int
) : Function3<buildSdkLogger, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`?, Int, Unit> {
    override fun invoke(scope: buildSdkLogger, composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`?, changed: Int) {
        // The flag argument keeps only the 0x70 bits of parentChanged and adds 0xC00. For example,
        // parentChanged 0x35 gives 0x30 or 0xC00, which is 0xC30. The scope and changed parameters
        // are not used.
        onResourceDropped.IconCompatParcelizer(null, this.fields, this.state.write, true, composer, (parentChanged and 0x70) or 0xC00, 1)
    }

    companion object : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {
        override fun invoke(composer: ComposeContext, changed: Int) {
            // nothing to redraw when the inputs are unchanged and the composer may skip
            if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Otherwise loads the webcam drawable through the composer and passes it on with
                // fixed remaining arguments.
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
}
