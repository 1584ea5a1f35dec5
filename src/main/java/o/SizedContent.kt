/*
 * Composable lambda that provides one size value to its content, passing it with content to
 * ProvidedValues.provide: sizeValue when present, otherwise the color converted by
 * ColorUtilsKt.colorToFloat.
 */
package o

import kotlin.jvm.internal.Lambda

internal class SizedContent(
    private val sizeValue: Float?,
    private val content: Function2<UiComposer, Int, Unit>?,
    private val flags: Int,
    private val color: Long
    ): Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(
        composer: UiComposer,
        changed: Int
    ) {
        // Skips only when the changed bits under mask 0xb equal exactly 2 and the composer reports
        // that it can skip.
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else if(sizeValue != null) {
            composer.startGroup(-452622131)
            // The last argument is ((flags shr 6) and 112) or 8; for flags 7168 this gives 112 or
            // 8, which is 120.
            ProvidedValues.provide(
                arrayOf<SizedProvider<*>?>(
                    SizedProvider(
                        ContentLocals.sizeLocal(),
                        sizeValue,
                        true
                    )
                ),
                content,
                composer,
                flags shr 6 and 112 or 8
            )
            composer.endGroup()
        } else {
            composer.startGroup(-452621951)
            ProvidedValues.provide(
                arrayOf<SizedProvider<*>?>(
                    SizedProvider(
                        ContentLocals.sizeLocal(),
                        ColorUtilsKt.colorToFloat(color),
                        true
                    )
                ),
                content,
                composer,
                flags shr 6 and 112 or 8
            )
            composer.endGroup()
        }
    }
}
