package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/**
 * The composer that compiled composable bodies of the project take, under the name they give it:
 * compose runtime's [Composer] of the running composition, with the members they call.
 */
class UiComposer(val composer: Composer) {
    fun isSkipping(): Boolean = composer.skipping

    fun canSkip(): Boolean = composer.skipping

    fun skipToGroupEnd() = composer.skipToGroupEnd()

    fun startGroup(key: Int) = composer.startReplaceableGroup(key)

    fun endGroup() = composer.endReplaceableGroup()

    /** The value of a composition local at this point of the composition. */
    @OptIn(InternalComposeApi::class)
    fun <T> consume(local: CompositionLocal<T>): T = composer.consume(local)
}
