package o

import o.buildSdkLogger
import o.onResourceDropped
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`getViewId$dd_sdk_android_release`
import o.`setPendingActionCount$dd_sdk_android_release`

/**
 * Holds the inputs the bottom content needs, so they are fixed when the lambda is built.
 */
internal class ContentLambda(
    private val fields: `getViewId$dd_sdk_android_release`,
    private val state: `setPendingActionCount$dd_sdk_android_release`.write,
    private val parentChanged: Int
) : Function3<buildSdkLogger, `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`?, Int, Unit> {
    /**
     * The scope argument and its own changed are ignored. Only bits 0x70 of parentChanged pass on,
     * with 0xC00 always set, so 0x30 becomes 0xC30.
     */
    override fun invoke(scope: buildSdkLogger, composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`?, changed: Int) {
        onResourceDropped.IconCompatParcelizer(null, this.fields, this.state.write, true, composer, (parentChanged and 0x70) or 0xC00, 1)
    }
}
