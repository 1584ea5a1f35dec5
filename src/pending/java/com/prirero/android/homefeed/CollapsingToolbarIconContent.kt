/*
 * Draws a 24 by 24 close icon tinted with the toolbar color. The vector is built only while
 * ScopeHolder.cachedIcon is null, then stored there so later compositions reuse it. Drawing goes
 * through ScrollAnimator.drawIcon with the composer passed in.
 */
package com.prirero.android.homefeed

import shared.Color
import shared.Composer
import shared.Dimension
import shared.PaintBrush
import shared.PathBuilder
import shared.PathFillType
import shared.PathNode
import o.ScopeHolder
import shared.ScrollAnimator
import shared.SolidPaintBrush
import shared.StrokeCap
import shared.StrokeJoin
import o.ValueProvider
import shared.VectorImage

class CollapsingToolbarIconContent(private val icon: ValueProvider<Color>) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose unless the changed flags allow skipping and the composer is skipping
        if (changed.and(0xb).xor(0b0010) != 0 || composer.isSkipping()
                .not()
        ) {
            // The tint is read on every composition, even when the cached vector is reused, so a
            // color change shows without rebuilding the path.
            val tint = HomeFeedComposeFragment.toolbarColor(icon)
            var closeIcon = ScopeHolder.cachedIcon
            if (closeIcon == null) {
                // Build the close icon once and cache it
                val builder = VectorImage.Builder("Filled.Close", Dimension.of(24.0f), Dimension.of(24.0f))
                val fillType = PathFillType.defaultType()
                val fill: PaintBrush = SolidPaintBrush(Color.pathFill(), 0.toByte())
                val strokeCap = StrokeCap.defaultCap()
                val strokeJoin = StrokeJoin.defaultJoin()
                val path = PathBuilder()
                // The twelve points trace an X: two diagonal bars about 2 units wide cross at (12,
                // 12), for example the edge running from (12, 10.59) out to (6.41, 5) and back in
                // at (10.59, 12).
                path.nodes.add(PathNode.MoveTo(19.0f, 6.41f))
                path.nodes.add(PathNode.LineTo(17.59f, 5.0f))
                path.nodes.add(PathNode.LineTo(12.0f, 10.59f))
                path.nodes.add(PathNode.LineTo(6.41f, 5.0f))
                path.nodes.add(PathNode.LineTo(5.0f, 6.41f))
                path.nodes.add(PathNode.LineTo(10.59f, 12.0f))
                path.nodes.add(PathNode.LineTo(5.0f, 17.59f))
                path.nodes.add(PathNode.LineTo(6.41f, 19.0f))
                path.nodes.add(PathNode.LineTo(12.0f, 13.41f))
                path.nodes.add(PathNode.LineTo(17.59f, 19.0f))
                path.nodes.add(PathNode.LineTo(19.0f, 17.59f))
                path.nodes.add(PathNode.LineTo(13.41f, 12.0f))
                path.nodes.add(PathNode.Close.INSTANCE)
                closeIcon = builder.addPath(
                    path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin,
                    1.0f, 0.0f, 1.0f, 0.0f
                ).build()
                // Once stored, the null check above fails on later calls, so the path is built
                // only once per cache.
                ScopeHolder.cachedIcon = closeIcon
            }
            ScrollAnimator.drawIcon(closeIcon, "very empty", null, tint, composer, 48, 4)
        } else {
            // When skipped, nothing is built or drawn here; the composer moves past this group.
            composer.skipToGroupEnd()
        }
    }
}
