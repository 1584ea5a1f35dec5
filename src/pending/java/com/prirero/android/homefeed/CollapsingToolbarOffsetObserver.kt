package com.prirero.android.homefeed

import kotlin.math.roundToInt
import o.AnimatedFloatHolder
import shared.PackedOffset
import o.ValueConverter

/**
 * Turns the animated offset into a PackedOffset, read again on every call so the latest animation
 * frame is used.
 */
class CollapsingToolbarOffsetObserver(private val offset: AnimatedFloatHolder<Float>) :
    Function1<ValueConverter, PackedOffset> {
    override fun invoke(it: ValueConverter): PackedOffset {
        return PackedOffset.valueOf(
            PackedOffset.fromBits(
                offset.getValue()
                    .toFloat()
                    .roundToInt()
                    .toLong().and(4294967295L)
            )
        )
    }
}
