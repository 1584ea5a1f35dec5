/*
 * Bridges a provider's state to delta dispatch: update runs its block inside the state's mutate at
 * the given priority and stores that scope, and applyDelta dispatches through the most recently
 * stored scope.
 */
package o

class AnimationRunnerCallback(private val provider: ValueProvider<AnimationEndReason>) :
    DeltaState, DeltaScope {
    /**
     * Holds the initial scope until the first update call replaces it.
     */
    var scope: MutationScope = MutationScopes.initial()

    override fun applyDelta(delta: Float, serverTimeMillis: Long) {
        // Dispatches the delta through the provider's current value within the latest scope
        with(provider.value) {
            scope.dispatch(
                toVector(delta),
                DeltaPosition.of(serverTimeMillis),
                DeltaSource.Default
            )
        }
    }

    override suspend fun update(
        priority: androidx.compose.foundation.MutatePriority,
        block: suspend DeltaScope.() -> Unit
    ) {
        provider.value.state.mutate(priority) {
            scope = this
            block()
        }
    }
}
