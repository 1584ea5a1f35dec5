package app

import android.animation.Animator
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Holds the key, content type and content of an item. */
internal class ItemContent(
    /** Provides the key for an item index. */
    val key: ((Int) -> Any?)?,
    /** Provides the content type for an item index. */
    val type: (Int) -> Any?,
    /** Draws the item at an index. */
    val item: LazyItemScope.(index: Int, composer: Composer, changed: Int) -> Unit
) {
    /**
     * Receives pause and resume events for an Animator.
     */
    interface PauseResumeListener {
        fun onAnimationPause(animation: Animator)
        fun onAnimationResume(animation: Animator)
    }
}
