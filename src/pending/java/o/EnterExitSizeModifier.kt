/*
 * Animates a child's size and placement while it enters or leaves. measure measures the child and
 * animates a packed width and height toward a target for each state through offsetState. It also
 * animates a placement shift through sizeState, then lays out at the animated size. The enter and
 * exit providers supply the target sizes, and layoutHolder, when set, aligns the child inside the
 * animated bounds.
 */
package o

import androidx.compose.animation.EnterExitState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection

class EnterExitSizeModifier(
            private val offsetState: StateTransition<EnterExitState>.DeferredValue<PackedSize, Vector2D>,
            private val sizeState: StateTransition<EnterExitState>.DeferredValue<IntOffset, Vector2D>,
            val enterValue: ValueProvider<SizeChange?>,
            val exitValue: ValueProvider<SizeChange?>,
            textLayoutParam: ValueProvider<Alignment?>
) : LayoutModifierBase() {
    var layoutHolder: Alignment? = null
    val textLayout = textLayoutParam

    /**
     * PreEnter to Visible uses the enter spec and Visible to PostExit uses the exit spec. Any
     * other segment, or a provider that yields null, falls back to the default spec.
     */
    private val stateMapper = fun(state: StateTransition.Segment<EnterExitState>): MotionSpec<PackedSize> {
        return if (state.matches(EnterExitState.PreEnter, EnterExitState.Visible)) {
            enterValue.current()?.spec ?: MotionSpecs.defaultSpec<PackedSize>()
        } else if (state.matches(EnterExitState.Visible, EnterExitState.PostExit)) {
            exitValue.current()?.spec ?: MotionSpecs.defaultSpec<PackedSize>()
        } else {
            MotionSpecs.defaultSpec<PackedSize>()
        }
    }

    override fun measure(
        shadowDrawable: SheetLayoutScope,
        layoutItem: SheetLayoutItem,
        constraints: Long
    ): SheetContent {
        val placeable = layoutItem.measure(constraints)
        // Width goes in the upper 32 bits and height in the lower 32, so for a 200x100 child, 200
        // sits above 100.
        val engine = PackedSize.create((placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL))

        // offset receives the animated packed size, not a position. Visible targets the measured
        // size, while PreEnter and PostExit apply the enter or exit targetSize to it. When there
        // is no provider value, the measured size is kept.
        val offset = offsetState.animate(stateMapper) { state ->
            val enterSize = enterValue.current()?.let { it.targetSize.invoke(PackedSize.box(engine)).packed } ?: engine
            val exitSize = exitValue.current()?.let { it.targetSize.invoke(PackedSize.box(engine)).packed } ?: engine
            when (state) {
                EnterExitState.Visible -> PackedSize.box(engine)
                EnterExitState.PreEnter -> PackedSize.box(enterSize)
                EnterExitState.PostExit -> PackedSize.box(exitSize)
            }
        }.current().packed

        val size = sizeState.animate(StreamStateDefaultLambda) { state ->
            IntOffset.box(
                if (layoutHolder == null) {
                    IntOffset.zero()
                } else if (textLayout.current() == null) {
                    IntOffset.zero()
                } else if (layoutHolder == textLayout.current()) {
                    IntOffset.zero()
                } else {
                    // A shift is produced only when layoutHolder and textLayout are both non-null
                    // and differ, the state is PostExit and an exit value is present.
                    when (state) {
                        EnterExitState.Visible -> IntOffset.zero()
                        EnterExitState.PreEnter -> IntOffset.zero()
                        EnterExitState.PostExit -> {
                            val exitSize = exitValue.current()?.let { it.targetSize.invoke(PackedSize.box(engine)).packed }
                            if (exitSize == null) {
                                IntOffset.zero()
                            } else {
                                // The shift is textLayout's placement minus layoutHolder's
                                // placement inside the exit size; for example, (10,20) minus (0,5)
                                // gives (10,15). Masking y to 32 bits stops a negative y from
                                // overwriting x.
                                val start = textLayout.current()!!.align(engine, exitSize, LayoutDirection.Ltr)
                                val end = layoutHolder!!.align(engine, exitSize, LayoutDirection.Ltr)
                                IntOffset.box(
                                    IntOffset.create(
                                        (((IntOffset.x(start) - IntOffset.x(end)).toLong() shl 32) or
                                                ((IntOffset.y(start) - IntOffset.y(end)).toLong() and 0xffffffffL))
                                    )
                                ).packed
                            }
                        }
                    }
                }
            )
        }.current().packed

        // Without a layoutHolder the child starts at the origin of the animated bounds, and only
        // the shift moves it.
        val shadowSize = layoutHolder?.let { IntOffset.box(it.align(engine, offset, LayoutDirection.Ltr)) }
        val holderSize = shadowSize?.packed ?: IntOffset.zero()
        val shapeReadRequested = PackedSize.width(offset)
        val shapeSize = PackedSize.height(offset)
        return shadowDrawable.layout(shapeReadRequested, shapeSize, emptyMap()) {
            MeasuredItem.Placement.place(
                placeable,
                IntOffset.x(holderSize) + IntOffset.x(size),
                IntOffset.y(holderSize) + IntOffset.y(size),
                null
            )
        }
    }
}
