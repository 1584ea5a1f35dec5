/*
 * Remembers a BlocksListStateHolder built by BlocksListStateHolderInit, then places
 * OnCreateViewBlocksContent inside ScrollScope.mouseWheelScroll.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import o.ComposableLambdas
import o.Composer
import o.SaveableState
import o.ScrollScope

internal class OnCreateViewBlocksListContent(private val fragment: HomeFeedComposeFragment, private val node: JsonNode) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The holder is created here and passed down, so OnCreateViewBlocksContent,
            // OnCreateViewBlocksClick and OnCreateViewCardContent all read and change the same
            // holder.
            val holder: HomeFeedComposeFragment.BlocksListStateHolder = SaveableState.remember(arrayOf<Any>(), null, null,
                BlocksListStateHolderInit(fragment), composer, 6)
            ScrollScope.mouseWheelScroll(null, null, null,
                ComposableLambdas.create(composer, -819890800, OnCreateViewBlocksContent(node, holder, fragment)), composer, 0xc00, 7)
        }
    }
}
