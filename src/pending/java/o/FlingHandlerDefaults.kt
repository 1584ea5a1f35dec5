/*
 * Builds a fling handler during composition and caches two objects across recompositions. First a
 * scroll layout is remembered, keyed on the host's layout source and the item position. Then, on
 * every call, the threshold is converted to pixels with the current density and written into that
 * layout. Last, a handler is remembered, keyed on the layout and the animation, decay and position
 * inputs. Each cached value is rebuilt only when one of its keys changed or its slot is still
 * empty, and every group opened here is closed before returning.
 */
package o

object FlingHandlerDefaults {
    @JvmField
    internal val defaultPosition: (ScrollLayout, Int, Int) -> Int

    init {
        // Initialises the item position function before the default one.
        ItemPositionFunction.INSTANCE
        defaultPosition = DefaultPositionFunction.INSTANCE
    }

    @JvmStatic
    fun rememberFlingHandler(
        state: ScrollHost,
        animationSpec: MotionSpec<Float>,
        decaySpec: DecayMotionSpec<Float>,
        threshold: Float,
        positionFunction: (ScrollLayout, Int, Int) -> Int,
        composer: Composer,
        changed: Int
    ): FlingHandler {
        composer.startGroup(-776119664)
        val layoutSource = state.layoutSource
        val itemPosition = PositionDefaults.itemPosition()
        composer.startGroup(-632875505)
        composer.startGroup(-1050829310)
        composer.startGroup(-3686552)
        val sourceChanged = composer.changed(layoutSource)
        val positionChanged = composer.changed(itemPosition)
        var remembered = composer.rememberedValue()
        // A new layout is made when a key changed or nothing was remembered yet.
        if (sourceChanged or positionChanged || remembered === Composer.empty) {
            remembered = SourceScrollLayout(layoutSource, itemPosition)
            composer.updateRememberedValue(remembered)
        }
        composer.endGroup()
        val sourceLayout = remembered as SourceScrollLayout
        // This runs even when the layout was reused, so a new threshold or density reaches the
        // cached layout without rebuilding it.
        val thresholdPx = composer.consume(DensityLocals.localDensity()).roundToPx(threshold)
        sourceLayout.threshold.setValue(thresholdPx)
        composer.endGroup()
        val layout = sourceLayout as ScrollLayout
        composer.startGroup(-632874525)
        val keys = arrayOf(layout, animationSpec, decaySpec, positionFunction)
        composer.startGroup(-3685570)
        var anyChanged = false
        // The non-short-circuiting or calls changed for all four keys and does not stop at the
        // first key that reports a change.
        for (key in keys) {
            anyChanged = anyChanged or composer.changed(key)
        }
        var handler = composer.rememberedValue()
        // A new handler is made when a key changed or nothing was remembered yet.
        if (anyChanged || handler === Composer.empty) {
            handler = PositionedFlingHandler(layout, animationSpec, decaySpec, positionFunction)
            composer.updateRememberedValue(handler)
        }
        composer.endGroup()
        val flingHandler = handler as PositionedFlingHandler
        composer.endGroup()
        composer.endGroup()
        composer.endGroup()
        return flingHandler as FlingHandler
    }
}
