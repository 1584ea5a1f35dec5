package app

import android.animation.Animator

/** Holds the key, content type and content of an item. */
internal class ItemContent(
    /** Provides the key for an item index. */
    val key: ((Int) -> Any?)?,
    /** Provides the content type for an item index. */
    val type: (Int) -> Any?,
    /** Draws the item at an index. */
    val item: ItemScope.(index: Int, composer: ComposerContext, changed: Int) -> Unit
) {
    /**
     * Receives pause and resume events for an Animator.
     */
    interface PauseResumeListener {
        fun onAnimationPause(animation: Animator)
        fun onAnimationResume(animation: Animator)
    }
}
