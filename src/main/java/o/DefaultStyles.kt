@file:JvmName("DefaultStyles")

package o

/**
 * Shared default style: body text at size 16, with the default weight and default font family.
 */
val defaultStyles: BoxMeasureResult =
    BoxMeasureResult(
        bodyStyle =
        ColorResult(
            // 16 as float bits, with the unit flag set in the high word
            fontSize =
            ColorWrapper.packFloatBits(16f.toBits().toLong().and(0xFFFFFFFFL).or(0x100000000L)),
            fontWeight = TextWeight.defaultInstance(),
            fontFamily =
            (
                ReportGroup.defaultInstance()
                    as ReportGroup
                ),
        )
    )
