package o

@JvmInline
value class TransformOrigin(val packedValue: Long) {

    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * toInt keeps the low 32 bits, which hold y's float bits.
     */
    val y: Float
        get() = Float.fromBits(packedValue.toInt())

    override fun toString(): String {
        return "TransformOrigin(packedValue=" + packedValue + ')'
    }

    companion object {
        // Packs x into the high and y into the low 32 bits.
        val Center = TransformOrigin(
            (0.5f.toBits().toLong() shl 32) or (0.5f.toBits().toLong() and 0xffffffffL)
        )
    }
}
