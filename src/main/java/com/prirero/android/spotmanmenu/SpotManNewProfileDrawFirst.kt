/*
 * Links the scope's edge to the anchor of the scope's own reference.
 */
package com.prirero.android.spotmanmenu

import o.DrawCacheScope

internal object SpotManNewProfileDrawFirst : (DrawCacheScope) -> Unit {
    override fun invoke(draw: DrawCacheScope) {
        draw.linker.link(draw.edge, draw.reference.anchor)
    }
}
