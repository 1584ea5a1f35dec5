package o

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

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

    fun startReplaceableGroup(key: Int) = composer.startReplaceableGroup(key)

    fun endReplaceableGroup() = composer.endReplaceableGroup()

    /** The applier that nodes are emitted into. */
    fun currentApplier(): Applier<*> = composer.applier

    fun getApplier(): Applier<*> = composer.applier

    /** Starts the node that a layout emits (a reusable node, as compose ui's layouts emit theirs). */
    fun startNode() = composer.startReusableNode()

    fun isInserting(): Boolean = composer.inserting

    fun <T> createNode(factory: () -> T) = composer.createNode(factory)

    fun useNode() = composer.useNode()

    fun disableReusing() = composer.disableReusing()

    fun enableReusing() = composer.enableReusing()

    fun endNode() = composer.endNode()

    /** Starts the restart group of a composable body; [endRestartGroup] ends it. */
    fun startRestartGroup(key: Int): UiComposer {
        composer.startRestartGroup(key)
        return this
    }

    /** The scope that recomposes the body, or null when it read no state. */
    fun endRestartGroup(): RestartScope? = composer.endRestartGroup()?.let { RestartScope(it) }

    fun skipping(): Boolean = composer.skipping

    fun changed(value: Any?): Boolean = composer.changed(value)

    fun changedFlag(value: Boolean): Boolean = composer.changed(value)

    fun rememberedValue(): Any? = composer.rememberedValue()

    fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)

    fun changed(value: Int): Boolean = composer.changed(value)

    fun changedInt(value: Int): Boolean = composer.changed(value)

    object Defaults {
        /** What [rememberedValue] gives where nothing was remembered yet. */
        @JvmStatic
        fun empty(): Any? = Composer.Empty
    }

    /** A restart scope: its update block reruns the body in a composer of this name. */
    class RestartScope(private val scope: ScopeUpdateScope) {
        fun updateScope(block: (UiComposer, Int) -> Unit) = scope.updateScope { next, changed -> block(UiComposer(next), changed) }
    }

    companion object {
        /** What a slot holds before anything is remembered in it. */
        @JvmStatic
        fun emptyValue(): Any? = Composer.Empty
    }
}
