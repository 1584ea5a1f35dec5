/*
 * Links the scope's edge and then its opposite edge to the given reference's anchor, both through
 * the scope's linker.
 */
package com.prirero.android.spotmanmenu

import o.DrawCacheScope
import o.LayoutReferences

internal class SpotManNewProfileDrawCallback11(
    private val reference: LayoutReferences.Reference,
) : (DrawCacheScope) -> Unit {

    override fun invoke(draw: DrawCacheScope) {
        draw.linker.link(draw.edge, reference.anchor)
        draw.linker.link(draw.oppositeEdge, reference.anchor)
    }
}
