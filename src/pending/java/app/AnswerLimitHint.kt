/*
 * Builds a poll hint as a Compose content lambda. It takes the translated answer-limit text, puts
 * the maximum answer count in place of its placeholder, and bolds that number. It then draws the
 * text at full width in 14 sp, using the style's first color, and adds a 16 dp spacer below it.
 * The fields are captured once and read again on every invocation.
 */
package app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class AnswerLimitHint(
        private val proxy: Translations,
        private val serverTime: PollSettings,
        private val action: PollStyle
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only p1 and p2 are cast; p3 is not read.
        val logger = p1 as AnimatedVisibilityScope
        val `$composer` = p2 as Composer

        val choices = SizeModifiers.fillWidth(Modifier)
        // 14 sp, packed as raw float bits with the sp unit flag
        val brush = TextUnits.textUnit(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
        // Fills the "{0}" placeholder with maxAnswers.
        val fileName = proxy.translate("live-stream.polling.answer_limit_hint")
                .replace("{0}", serverTime.maxAnswers.toString())
        val builder = StyledText.Builder(0.toByte())
        builder.text.append(fileName)
        val limitText = serverTime.maxAnswers.toString()
        // the limit number inside the hint is shown in a heavier font weight
        val index = fileName.indexOf(limitText).takeIf { it >= 0 && it + limitText.length <= fileName.length }
        // When the number is absent, the text is built with no span.
        if (index != null) {
            val weights = UiFontWeight.PRESETS
            val weight = UiFontWeight.Presets.bold()
            val style = UiSpanStyle(
                    0L, 0L, weight, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, 16379
            )
            val end = limitText.length + index
            // The span range is start-inclusive and end-exclusive, covering exactly the digits of
            // the limit.
            builder.spanStyles.add(StyledText.Builder.Range(style, index, end, null, 8))
        }
        TextComposables.annotatedText(
                builder.build(),
                choices,
                action.colors.get(0).color,
                brush,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                null,
                `$composer`,
                3120,
                64,
                131056
        )
        // The spacer is emitted after the text, so it sits below the hint.
        ResourceComposables.spacer(
                SizeModifiers.size(
                        Modifier,
                        DpUnits.dp(16.0f)
                ), `$composer`, 6
        )
        return Unit
    }
}
