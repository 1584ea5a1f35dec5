/*
 * Unless recomposition is skipped, this builds a click lambda from OnCreateViewBlocksClick and a
 * card lambda from OnCreateViewCardContent, sharing one holder and fragment, and passes both to
 * PointerInputScope.create with the theme's "view" background for the node.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import o.ComposableLambdas
import o.Composer
import o.PointerInputScope

internal class OnCreateViewBlocksContent(private val node: JsonNode, private val holder: HomeFeedComposeFragment.BlocksListStateHolder, private val fragment: HomeFeedComposeFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Work is skipped only when changed masked with 0xb equals 2 and the composer reports
        // skipping.
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val inner = ComposableLambdas.create(composer, -819890717, OnCreateViewBlocksClick(holder, fragment))
            val background = Themer.value("view", node, ContrastModeColor.Background4)
            // The theme color is shifted into the upper 32 bits of a ULong before Color.create.
            PointerInputScope.create(null, 
                null, null, null, null, inner, 0, 
                false, null, false, null, 
                0f, 0L, 0L, 0L, Color.create(background.toULong() shl 32), 0L, 
                ComposableLambdas.create(composer, -819888486, OnCreateViewCardContent(fragment, holder)), composer, 0x00230000, 12582912, 0x00017fdf)
        }
    }
}
