package o

internal class ToggleFalseLambda(
    private val state: BooleanProperty<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Always collapses, whatever the current value of state.
        ListScreen.setExpanded(
            state,
            false
        )
    }
}
