/*
 * A placement callback that places the held item at 0, 0 using the boundary function's placement
 * value.
 */
package o

class BoundaryAdjustmentAction(
    private val measuredItem: MeasuredItem,
    private val boundaryFun: BoundaryFunction
) : (MeasuredItem.Placer) -> Unit {

    override fun invoke(scope: MeasuredItem.Placer) {
        MeasuredItem.Placer.placeWithDefaults(measuredItem, 0, 0, BoundaryFunction.placementValue(boundaryFun), 4, null)
    }
}
