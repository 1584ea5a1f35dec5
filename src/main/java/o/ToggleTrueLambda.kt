package o

class ToggleTrueLambda(
    private val state: BooleanProperty<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Always expands; ToggleFalseLambda always collapses through the same call.
        ListScreen.setExpanded(
            state,
            true
        )
    }
}
