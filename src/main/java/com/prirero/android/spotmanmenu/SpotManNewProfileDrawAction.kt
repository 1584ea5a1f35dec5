/*
 * Links the draw scope's edge to the anchor captured at construction, through the scope's linker.
 */
package com.prirero.android.spotmanmenu

import o.DrawCacheScope
import o.LayoutAnchors

internal class SpotManNewProfileDrawAction(
    private val anchor: LayoutAnchors.Anchor,
) : (DrawCacheScope) -> Unit {
    override fun invoke(draw: DrawCacheScope) {
        draw.linker.link(draw.edge, anchor)
    }
}
