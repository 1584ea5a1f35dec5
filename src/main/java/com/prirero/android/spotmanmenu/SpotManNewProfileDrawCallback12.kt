/*
 * Links only the scope's edge, not the opposite one, to the given reference's anchor.
 */
package com.prirero.android.spotmanmenu

import o.DrawCacheScope
import o.LayoutReferences

internal class SpotManNewProfileDrawCallback12(
    private val reference: LayoutReferences.Reference,
) : (DrawCacheScope) -> Unit {
    override fun invoke(draw: DrawCacheScope) {
        draw.linker.link(draw.edge, reference.anchor)
    }
}
