package o

import androidx.compose.runtime.Composer

/**
 * The composer that compiled composable bodies of the project take, under the name they give it:
 * compose runtime's [Composer] of the running composition, with the members they call.
 */
class UiComposer(val composer: Composer) {
    fun isSkipping(): Boolean = composer.skipping

    fun skipToGroupEnd() = composer.skipToGroupEnd()

    fun startGroup(key: Int) = composer.startReplaceableGroup(key)

    fun endGroup() = composer.endReplaceableGroup()
}
