package o

/**
 * A set of colours from which each key gets its own, always the same one (the round placeholders of
 * an agenda row's inline images, tinted by the image's title). Declared nowhere in the first commit;
 * written from its caller.
 */
class ColorPalette private constructor(@JvmField val colors: IntArray) {
    /** Picks colours at random (the stacked icons' fill). */
    @JvmField
    val random = java.util.Random()

    /** The colour of [key]; a null key gets the first colour. */
    fun colorFor(key: Any?): Int = colors[Math.floorMod(key.hashCode(), colors.size)]

    companion object {
        /** Material design's 500 shades. */
        @JvmField
        val MATERIAL = ColorPalette(intArrayOf(
                0xFFF44336.toInt(), 0xFFE91E63.toInt(), 0xFF9C27B0.toInt(), 0xFF673AB7.toInt(),
                0xFF3F51B5.toInt(), 0xFF2196F3.toInt(), 0xFF009688.toInt(), 0xFF4CAF50.toInt(),
                0xFFFF9800.toInt(), 0xFF795548.toInt(), 0xFF607D8B.toInt()))

        /** The palette a caller gets when it names none: [MATERIAL]'s colours. */
        @JvmField
        val DEFAULT = MATERIAL
    }
}
