/*
 * An AudioState that reports a fixed ScaleType given at construction.
 */
package app

import android.widget.ImageView.ScaleType

internal class ScaleTypeAudioState(private val scaleType: ScaleType) : AudioState() {
    override fun getScaleType(): ScaleType = scaleType
}
