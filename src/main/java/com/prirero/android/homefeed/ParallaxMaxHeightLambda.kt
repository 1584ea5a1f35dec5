package com.prirero.android.homefeed

import coil.compose.AsyncImagePainter

internal class ParallaxMaxHeightLambda(private val painter: AsyncImagePainter, private val screenWidth: Int) : () -> Float? {
    // Image height scaled to the screen width, kept between 45 and screen width / 2.15
    override fun invoke(): Float? {
        val state = painter.state
        val loaded = state as? AsyncImagePainter.State.Success
        var maxHeight: Float? = null
        // Stays null until the image has loaded, so callers fall back to their default height.
        if (loaded != null) {
            val size = loaded.painter.intrinsicSize
            val ratio = size.width / size.height
            val width = screenWidth.toFloat()
            // Example: width 400 and ratio 2 give min(200, 186.05), so 186.05. Ratio 10 gives 40,
            // which is raised to 45.
            maxHeight = Math.max(45.0f, Math.min(width / ratio, width / 2.15f))
        }
        return maxHeight
    }
}
