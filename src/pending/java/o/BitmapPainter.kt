/*
 * Draws a rectangle cut from an image, stretched to fill the current draw scope. The alpha and
 * color filter it draws with are the last values passed to applyAlpha and applyColorFilter.
 * Offsets and sizes are held as packed Long values. The secondary constructor builds the size it
 * passes to SizePacking.of with the width in the upper 32 bits and the height in the lower 32
 * bits, so a 100x50 image gives (100 shl 32) or 50. With that constructor, the source offset comes
 * from Packing.zero() and the source size is the whole image.
 */
package o

import kotlin.math.roundToInt

public class BitmapPainter private constructor(
    private val image: ScrollState2,
    private val srcOffset: Long,
    private val srcSize: Long,
) : BasePainter() {
    private var colorFilter: TapPressTextFieldModifierCallback? = null

    /**
     * This is public and mutable, and it is part of equals and hashCode, so changing it changes
     * how the painter compares and hashes.
     */
    var filterQuality: Int = TapPressTextFieldModifierState.defaultValue()

    private val intrinsicSize: Long
    private var alpha: Float = 1.0f

    constructor(image: ScrollState2) : this(
        image = image,
        srcOffset = Packing.zero(),
        srcSize = SizePacking.of((image.width().toLong() shl 32) or (image.height().toLong() and 0xffffffffL)),
    )

    init {
        // The source rectangle has to lie inside the image.
        if (!(Packing.x(srcOffset) >= 0 && Packing.y(srcOffset) >= 0 && SizePacking.width(srcSize) >= 0 && SizePacking.height(
                srcSize
            ) >= 0 && SizePacking.width(srcSize) <= image.width() && SizePacking.height(
                srcSize
            ) <= image.height())
        ) {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
        // This is set once from srcSize and never changes after construction.
        intrinsicSize = srcSize
    }

    /**
     * The destination size rounds the scope's width and height to the nearest whole numbers, so a
     * 99.6 x 50.4 scope gives 100 x 50, and the source rectangle is scaled to that size.
     */
    protected override fun onDraw(scope: PaintScope) {
        ImageDrawing.drawImage(
            scope,
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = SizePacking.of((CursorOwner.width(scope.size()).roundToInt().toLong() shl 32) or (CursorOwner.height(scope.size()).roundToInt().toLong() and 0xffffffffL)),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    override fun intrinsicSize(): Long {
        return SizeConversions.toSize(intrinsicSize)
    }

    /**
     * The stored alpha is used on the next onDraw, and the method always returns true.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: TapPressTextFieldModifierCallback?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Alpha and colorFilter are left out, so two painters that differ only in those compare equal.
     * hashCode uses the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (!Packing.isEqual(srcOffset, other.srcOffset)) return false
        if (!SizePacking.isEqual(srcSize, other.srcSize)) return false
        if (!TapPressTextFieldModifierState.isEqual(filterQuality, other.filterQuality)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + Packing.hashOf(srcOffset)
        result = 31 * result + SizePacking.hashOf(srcSize)
        result = 31 * result + TapPressTextFieldModifierState.hashOf(filterQuality)
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=" +
                image +
                ", srcOffset=" +
                Packing.describe(srcOffset) +
                ", srcSize=" +
                SizePacking.describe(srcSize) +
                ", filterQuality=" +
                TapPressTextFieldModifierState.describe(filterQuality) +
                ")"
    }
}
