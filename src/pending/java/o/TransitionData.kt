/*
 * Groups optional fade, slide, size-change and scale settings, each defaulting to null.
 */
package o

data class TransitionData(
    val fade: Fade? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale? = null
)
