package o

/**
 * Numeric vector with a fixed number of dimensions that animations operate on.
 */
abstract class AnimationVector private constructor() {

    /**
     * The byte is not used; it only selects this constructor.
     */
    constructor(marker: Byte) : this()

    /**
     * Returns the value for the specified dimension.
     */
    abstract operator fun get(index: Int): Float

    /**
     * Updates the numberic value for the specified dimension.
     */
    abstract operator fun set(index: Int, value: Float)


    /**
     * Size of the vector in the number of dimensions it represents.
     */
    abstract val size: Int

    /**
     * Resets the values of this [AnimationVector].
     */
    abstract fun reset()

    /**
     * Creates a new [AnimationVector].
     */
    abstract fun newVector(): AnimationVector
}
