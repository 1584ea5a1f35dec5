/*
 * Measures a child, then lays itself out at an animated size that moves toward the child's
 * measured size. The first measure only creates the animation state at the child's size. Each
 * later measure that finds a new target launches animateTo in the given scope. When that run ends
 * with Finished, callback receives the size the run started from and the size it reached. The
 * child is always placed at the top-left corner, at its own measured size.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimatedSizeModifier(
  val converter: ConverterFactory<PackedSize>,
  private val scope: CoroutineScope
) : PassThroughLayoutModifier() {
  /**
   * Keeps the running animation together with startSize, the animated value captured each time a
   * new target is set.
   */
  class AnimData(
    val anim: AnimatedValue<PackedSize, AnimVector2>,
    var startSize: Long
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AnimData) return false
      if (anim != other.anim) return false
      if (!PackedSize.equal(startSize, other.startSize)) return false
      return true
    }

    override fun hashCode(): Int = anim.hashCode() * 31 + PackedSize.hash(startSize)

    override fun toString(): String = "AnimData(anim=$anim, startSize=${PackedSize.describe(startSize)})"
  }

  private var animData: AnimData? = null

  var callback: ((PackedSize, PackedSize) -> Unit)? = null

  public override fun measure(
    measureScope: SheetLayoutScope,
    measurable: SheetLayoutMeasurable,
    constraints: Long
  ) : SheetContent {
    // For a child of width 100 and height 50, the packed value below is 100 shl 32 or 50; the mask
    // keeps a height's sign bits from overwriting the width.
    val placeable = measurable.measure(constraints)
    // Width goes into the upper 32 bits, height into the lower 32 bits.
    val size = PackedSize.create(
      placeable.width.toLong() shl 32 or (placeable.height.toLong() and 4294967295L)
    )

    val currAnimData = animData
    if (currAnimData != null) {
      // Compares against the current target, not the animated value, so re-measuring at an
      // unchanged size does not launch another run.
      if (!PackedSize.equal(size, currAnimData.anim.targetState.current().packedValue)) {
        // Captures the in-between value, so a run launched mid-animation reports where it actually
        // began.
        currAnimData.startSize = currAnimData.anim.state.valueState.current().packedValue
        scope.launch {
          val result = currAnimData.anim.animateTo(
            PackedSize.box(size),
            converter
          )
          // Any run that ends for a reason other than Finished leaves callback uncalled.
          if (result.endReason == androidx.compose.animation.core.AnimationEndReason.Finished) {
            callback?.invoke(
              PackedSize.box(
                currAnimData.startSize
              ),
              result.endState.valueState.current()
            )
          }
        }
      }
    }

    // On the first measure the animation starts at the measured size, so nothing animates until
    // the size next changes.
    animData ?: AnimData(
      AnimatedValue(
        PackedSize.box(size),
        SizeConverters.converterFor(PackedSize.Companion),
        // 1 x 1 packed size
        PackedSize.box(
          PackedSize.create(
            4294967297L
          )
        )
      ),
      size
    ).also { animData = it }

    // Uses the current animated value, not the child's size, as this modifier's width and height.
    val animSize = animData!!.anim.state.valueState.current().packedValue
    val width = PackedSize.width(animSize)
    val height = PackedSize.height(animSize)

    return measureScope.layout(width, height, emptyMap()) { placementScope ->
      MeasuredItem.Placer.place(
        placementScope,
        placeable,
        0,
        0,
        null
      )
    }
  }
}
