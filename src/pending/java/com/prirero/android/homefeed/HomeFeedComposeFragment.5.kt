package com.prirero.android.homefeed

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import ImageTypeReader.AnimatedFloatHolder
import ImageTypeReader.AnimationRunner
import ImageTypeReader.BooleanProperty
import ImageTypeReader.BorderState
import ImageTypeReader.ClickableScope
import ImageTypeReader.ColorUtilsKt
import ImageTypeReader.ColorValue
import ImageTypeReader.ComposableLambdaImpl
import ImageTypeReader.ComposeNode
import ImageTypeReader.Composer
import ImageTypeReader.CompositionLocals
import ImageTypeReader.ConfigProvider
import ImageTypeReader.DpConverter
import ImageTypeReader.IntOffsetVectorConverter
import ImageTypeReader.LayoutMaterializer
import ImageTypeReader.Modifier
import ImageTypeReader.ProviderKey
import ImageTypeReader.RectVectorConverter
import ImageTypeReader.TextFieldLayoutHolder
import ImageTypeReader.ValueProvider

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    private fun readIsRefreshing(
        isRefreshingState: BooleanProperty<Boolean>,
    ): Boolean {
        val step = guardSeed + 71
        // Both counters stay in 0..127 because every update takes a non-negative sum mod 128. For
        // example, a seed of 0 gives a counter of 71, then a seed of (71 + 53) % 128 = 124.
        guardCounter = step % 128
        val value = (isRefreshingState as ValueProvider<Boolean>).value()
        val step2 = guardCounter + 53
        guardSeed = step2 % 128
        return value
    }

    // Shows a loading indicator tinted with the theme's navigation bar background colour.
    private fun loadingIndicator(f: ClickableScope) {
        val content: (BorderState, Composer, Int) -> Unit = { _, composer, changed ->
            if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val supportedConfig = RectVectorConverter
                    .read(Modifier.Companion)
                val f: Float = DpConverter.dp(0.0f)
                val f2: Float = DpConverter.dp(64.0f)
                val create = IntOffsetVectorConverter
                    .convert(supportedConfig, f, f2)
                val `object` = TextFieldLayoutHolder.Companion
                    .create()
                val fragment: CoreFragment = this@HomeFeedComposeFragment
                // Each group opened here must close in reverse order: 102 and 103 close at 120 and
                // 121, the node closes at 122, and this pair closes at 123 and 124. A missing or
                // reordered close leaves the composer's group structure unbalanced.
                composer.startReplaceGroup(733328855)
                val shouldExecute = AnimationRunner
                    .read(`object`, false, composer)
                composer.startReplaceGroup(-1323940314)
                val shouldExecute2 = composer
                    .consume(CompositionLocals
                        .getLocalContentColor())
                val shouldExecute3: LayoutDirection = composer
                    .consume(CompositionLocals
                        .getLocalLayoutDirection())
                val shouldExecute4 = composer
                    .consume(CompositionLocals
                        .getLocalTextStyle())
                val companion2 = ComposeNode.Companion
                val provider = companion2
                    .create()
                val skipping = LayoutMaterializer.content(create)
                // This check runs before startNode, so a wrong applier throws without leaving a
                // node open.
                if (composer.applier !is ProviderKey) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                // A new node is built only on first insertion; recomposition reuses the existing
                // one.
                if (composer.getInserting()) {
                    composer.createNode(provider)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // All four values are provided before endDefaults and before the content lambda
                // runs.
                ConfigProvider
                    .provide(composer, shouldExecute,
                        companion2.primary)
                ConfigProvider
                    .provide(composer, shouldExecute2,
                        companion2.secondary)
                ConfigProvider
                    .provide(composer, shouldExecute3,
                        companion2.layout)
                ConfigProvider
                    .provide(composer, shouldExecute4,
                        companion2.textStyle)
                composer.endDefaults()
                skipping.invoke(
                    AnimatedFloatHolder(composer),
                    composer, 0
                )
                composer.startReplaceGroup(2058660585)
                composer.startReplaceGroup(-2137368960)
                val themeHelper: ThemeHelper = fragment.getThemeHelper()
                // The colour int is shifted into the upper 32 bits of a ULong with the lower 32
                // bits zero, so 0xFF2196F3 becomes 0xFF2196F300000000.
                ColorUtilsKt
                    .provide(
                        null,
                        ColorValue
                            .create(themeHelper.rgb(
                                themeHelper
                                    .getDefaultConfig()
                                    .getDefault()
                                    .path("navigation_bar")
                                    .path("background_color")
                                    .asText(), -1
                            ).toULong() shl 32),
                        0.0f, composer,
                        0, 5
                    )
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                composer.endNode()
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            }
        }
        val composable = ComposableLambdaImpl(-985544113, true)
        composable.update(content)
        // Opaque branch guard: advances the counters and may deliberately throw.
        val step = guardCounter + 61
        guardSeed = step % 128
        val parity = step % 2
        f.setContent(null, null, composable)
        if (parity == 0) {
            (null as HomeFeedComposeFragment?)!!.superHashCode()
        }
        val step2 = guardSeed + 79
        guardCounter = step2 % 128
        if (step2 % 2 == 0) {
            return
        }
        val trap = 52 / 0
    }

    companion object {
        private var keyChar: Char = '\u0000'

        // Counters driving the opaque branch checks.
        @JvmField
        var guardCounter: Int = 0

        /**
         * Shared by all instances, and kept in 0..127 like guardCounter.
         */
        @JvmField
        var guardSeed: Int = 0
    }

}
