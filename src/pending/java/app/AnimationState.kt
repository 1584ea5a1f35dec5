package app

/**
 * Holds start and end coordinates plus an index, each starting at zero.
 */
class AnimationState {

    @JvmField
    val endX = StateFactory.create(0.0f, null)

    @JvmField
    val index = StateFactory.create(0, null)

    @JvmField
    val endY = StateFactory.create(0.0f, null)

    @JvmField
    val startX = StateFactory.create(0.0f, null)

    @JvmField
    val startY = StateFactory.create(0.0f, null)
}
