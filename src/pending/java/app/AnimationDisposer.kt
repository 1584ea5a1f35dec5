/*
 * Removes its one value animation from the group's animation list when disposed, and does nothing
 * if it is no longer there.
 */
package app

class AnimationDisposer(
    private val group: AnimationGroup,
    private val animationState: AnimationGroup.ValueAnimation<*, *>
) : DisposeHandle {

    override fun dispose() {
        val animations = group.animations
        val index = animations.indexOf(animationState)
        if (index >= 0) {
            animations.removeAt(index)
        }
    }
}
