/*
 * Connects a StateRegistry to a StateRegistryOwner's lifecycle and drives its restore and save
 * steps. Instances come only from create. restoreState must be called before the owner reaches
 * STARTED, and its first call attaches the registry. saveState passes the outgoing Bundle straight
 * to the registry.
 */
package app

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.jvm.JvmStatic

class StateRegistryController private constructor(
    private val owner: StateRegistryOwner,
) {

    @JvmField
    val registry =
        StateRegistry()
    /**
     * Only attach sets this, so restoreState attaches on its first call and skips attaching on
     * later calls.
     */
    private var initialized = false

    fun stateRegistry(): StateRegistry =
        registry

    /**
     * Attaches [owner] lifecycle to the
     * [registry].
     */
    private fun attach() {
        val lifecycle = owner.lifecycle
        // Attaching works only while the owner is still INITIALIZED. A first restoreState call
        // made once the owner is CREATED fails here with IllegalStateException.
        check(
            lifecycle.currentState
                    == Lifecycle.State.INITIALIZED
        ) {
            ("Restarter must be created only during "
                    + "owner's initialization stage")
        }
        lifecycle.addObserver(
            androidx.savedstate.Recreator(owner)
        )

        val registry = this.registry
        // A registry that is already attached is rejected before a second forwarding observer can
        // be added.
        if (registry.attached) {
            throw IllegalStateException(
                "SavedStateRegistry was already attached."
            )
        }

        // Forwards the owner's lifecycle events to the registry.
        lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                StateRegistry.handleLifecycleEvent(registry, source, event)
            }
        )
        registry.attached = true
        initialized = true
    }

    fun restoreState(savedState: Bundle?) {
        if (!initialized) {
            attach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is refused once the owner is STARTED or later, for example RESUMED.
        check(!(lifecycle.currentState >= Lifecycle.State.STARTED)) {
            ("performRestore cannot be called when owner is "
                    + lifecycle.currentState)
        }
        registry.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle) {
        // Unlike restoreState, saving neither attaches nor checks the lifecycle state.
        registry.performSave(outBundle)
    }

    /**
     * Adapts [MoveHandler.handle] to a [Mapper].
     */
    class MoveFunction(
        private val move: MoveHandler
    ) : Mapper<MoveHandler.Move, Unit> {
        override fun map(param: MoveHandler.Move) = move.handle(param)
    }

    companion object {
        /**
         * Creates a controller for the saved state of [owner].
         */
        @JvmStatic
        fun create(owner: StateRegistryOwner): StateRegistryController {
            return StateRegistryController(owner)
        }
    }
}
