/*
 * Lays out a list of items along a spiral that starts at the centre of the area. Each item moves
 * outward until its rectangle lies inside the bounds and no rectangle already placed returns true
 * from read for it. RemoteActionCompatParcelizer measures every item once, then hands write a
 * placement lambda. Each time the lambda runs, it resets the shared angle t and the cannotCross
 * list. The angle is not reset between items, so each item resumes the search where the previous
 * one settled.
 */
package o

import kotlin.math.cos
import kotlin.math.sin

// Places each item along a spiral around the centre, moving on while it leaves the bounds or overlaps an earlier item
object SpiralMeasurePolicy : `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$1` {
    /**
     * Returns whatever write.RemoteActionCompatParcelizer builds from the two sizes read from
     * constraints, an empty map and the placement lambda, so the reported size comes from
     * constraints and not from the items.
     */
    override fun RemoteActionCompatParcelizer(
        write: `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$2`,
        measurable: List<`ModalBottomSheetKt$ModalBottomSheetLayout$1$4$2$1`>,
        parentConstraints: Long
    ): `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3` {
        val constraints =
            `SaverKt$AutoSaver$2`.RemoteActionCompatParcelizer(
                parentConstraints, 0, 0, 0, 0, 10
            )
        val axisSize =
            `SaverKt$AutoSaver$2`.AudioAttributesImplBaseParcelizer(constraints)
        val axisSize2 =
            `SaverKt$AutoSaver$2`.AudioAttributesImplApi26Parcelizer(constraints)
        // Stretch the spiral horizontally by the aspect ratio
        val a = axisSize * 1.5 / axisSize2
        // A one-element array lets the lambda keep advancing the angle across items and runs.
        val t = doubleArrayOf(0.0)
        // Measuring happens here, once per item, with the same constraints; the lambda only
        // positions these results.
        val placeablesArr = measurable.map {
            it.AudioAttributesCompatParcelizer(constraints)
        }
        val cannotCross = mutableListOf<`TextController$update$2`>()
        return write.RemoteActionCompatParcelizer(
            axisSize, axisSize2,
            emptyMap(),
            { _: `ModalBottomSheetKt$rememberModalBottomSheetState$3`.read ->
                t[0] = 0.0
                // Clearing this list together with resetting t makes every run of the lambda start
                // from scratch, so repeated runs give the same positions.
                cannotCross.clear()
                for (placeable in placeablesArr) {
                    // The first term centres the item using integer division, then the spiral adds
                    // t·a·cos t; at t = 0, an item 100 wide in axisSize 300 starts at x = 100, and
                    // toInt truncates toward zero.
                    var x =
                        ((axisSize - placeable.`MediaBrowserCompat$CustomActionResultReceiver`()) / 2 + t[0] * a * cos(
                            t[0]
                        )).toInt()
                    var y =
                        ((axisSize2 - placeable.AudioAttributesImplBaseParcelizer()) / 2 + t[0] * sin(t[0])).toInt()
                    // The rectangle is built from two packed offsets: (x, y) and the same point
                    // moved by the item's two measured sizes.
                    var lastCoordinate = `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                        `TextFieldCursorKt$cursor$1$2`.read(packOffset(x.toFloat(), y.toFloat())),
                        `TextFieldCursorKt$cursor$1$2`.read(
                            packOffset(
                                (placeable.`MediaBrowserCompat$CustomActionResultReceiver`() + x).toFloat(),
                                (placeable.AudioAttributesImplBaseParcelizer() + y).toFloat()
                            )
                        )
                    )
                    do {
                        // Accepts the position when read and IconCompatParcelizer lie within
                        // 0..axisSize, RemoteActionCompatParcelizer and
                        // AudioAttributesCompatParcelizer lie within 0..axisSize2, and no earlier
                        // rectangle returns true from read for it; the first check uses the angle
                        // left by the previous item.
                        if (!(lastCoordinate.RemoteActionCompatParcelizer < 0 || lastCoordinate.AudioAttributesCompatParcelizer > axisSize2 || lastCoordinate.read < 0 || lastCoordinate.IconCompatParcelizer > axisSize)
                            && !cannotCross.any { it.read(lastCoordinate) }
                        ) {
                            break
                        }
                        // Each step turns the spiral by 0.1 radian and grows its reach by 0.1 in y
                        // and 0.1·a in x, so a large area takes many steps.
                        t[0] += 0.1
                        x =
                            ((axisSize - placeable.`MediaBrowserCompat$CustomActionResultReceiver`()) / 2 + t[0] * a * cos(
                                t[0]
                            )).toInt()
                        y =
                            ((axisSize2 - placeable.AudioAttributesImplBaseParcelizer()) / 2 + t[0] * sin(t[0])).toInt()
                        lastCoordinate = `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                            `TextFieldCursorKt$cursor$1$2`.read(packOffset(x.toFloat(), y.toFloat())),
                            `TextFieldCursorKt$cursor$1$2`.read(
                                packOffset(
                                    (placeable.`MediaBrowserCompat$CustomActionResultReceiver`() + x).toFloat(),
                                    (placeable.AudioAttributesImplBaseParcelizer() + y).toFloat()
                                )
                            )
                        )
                        // Offset exceeds the border twice over: stop searching.
                    } while (!(lastCoordinate.read < axisSize * -2) && !(lastCoordinate.IconCompatParcelizer > (axisSize shl 1))
                        && !(lastCoordinate.RemoteActionCompatParcelizer < axisSize2 * -2) && !(lastCoordinate.AudioAttributesCompatParcelizer > (axisSize2 shl 1))
                    )
                    // The rectangle is recorded even when the loop ended by passing twice the
                    // bounds, so an item with no free spot is still placed at that last position
                    // and still blocks later items.
                    cannotCross.add(lastCoordinate)
                    // Position goes through the static read.read with the measured item and its x
                    // and y, not through the lambda's own argument.
                    `ModalBottomSheetKt$rememberModalBottomSheetState$3`.read.read(
                        placeable,
                        x,
                        y,
                        null
                    )
                }
            }
        )
    }

    // Packs two floats into one long: x in the high and y in the low 32 bits
    private fun packOffset(x: Float, y: Float): Long =
        (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)

    /**
     * Each of the four overrides taking (write, list, size) forwards them, plus this, to the
     * helper object, though not always to a member of the same name:
     * AudioAttributesCompatParcelizer goes to read, RemoteActionCompatParcelizer to
     * AudioAttributesCompatParcelizer, the other two to their namesakes.
     */
    override fun AudioAttributesCompatParcelizer(
        write: `MenuKt$DropdownMenuContent$1$1`,
        list: List<Any>,
        size: Int
    ): Int {
        return `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$1$1`.read(this, write, list, size)
    }

    override fun IconCompatParcelizer(
        write: `MenuKt$DropdownMenuContent$1$1`,
        list: List<Any>,
        size: Int
    ): Int {
        return `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$1$1`.IconCompatParcelizer(
            this, write, list, size
        )
    }

    override fun RemoteActionCompatParcelizer(
        write: `MenuKt$DropdownMenuContent$1$1`,
        list: List<Any>,
        size: Int
    ): Int {
        return `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$1$1`.AudioAttributesCompatParcelizer(
            this, write, list, size
        )
    }

    override fun write(
        write: `MenuKt$DropdownMenuContent$1$1`,
        list: List<Any>,
        size: Int
    ): Int {
        return `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$1$1`.write(this, write, list, size)
    }
}
