/*
 * Declares a Feature that reports whether it is enabled and its current Orientation, alongside two
 * string-backed value classes, Orientation and Fill. Their constructors are private, so the
 * companion constants are their only instances, and toString returns the stored name.
 * Orientation.Holder joins an IndexedSource, a PartMeasurer and a FrameBuilder.Factory. For a
 * given time, getFrame reads the border value and the measured items and passes both to the
 * mapper. Fill.Holder bundles an index, a seed-derived StateHolder and a MutableState flag that
 * starts false.
 */
package app

import androidx.compose.runtime.MutableState

interface OrientedFeature : Feature {

    val isEnabled: Boolean
    fun getMode(): Orientation

    class Orientation private constructor(private val description: String) {

        override fun toString(): String {
            return description
        }

        class Holder private constructor() {
            lateinit var border: IndexedSource
            private lateinit var clickable: PartMeasurer
            private lateinit var mapper: FrameBuilder.Factory
            var duration: Long = 0

            constructor(bpm: Long, isStrict: Boolean, border: IndexedSource, clickable: PartMeasurer, mapper: FrameBuilder.Factory) : this() {
                this.border = border
                this.clickable = clickable
                this.mapper = mapper
                // isStrict decides which of the second and fourth pack arguments comes from
                // PackedBounds: strict passes maxWidth(bpm) and Int.MAX_VALUE, non-strict passes
                // Int.MAX_VALUE and maxHeight(bpm).
                this.duration = ValueFactory.pack(0, if (isStrict) PackedBounds.maxWidth(bpm) else Int.MAX_VALUE, 0, if (isStrict) Int.MAX_VALUE else PackedBounds.maxHeight(bpm))
            }

            /**
             * The private no-argument constructor leaves the lateinit fields unset, so only
             * instances built through this secondary constructor can call getFrame without an
             * UninitializedPropertyAccessException.
             */
            fun getFrame(mSec: Int): Frame {
                val point = border.valueAt(mSec)
                val items = clickable.measure(mSec, duration)
                return mapper.create(mSec, point, items)
            }
        }

        companion object {
            @JvmField
            val VERTICAL = Orientation("VERTICAL")
            @JvmField
            val HORIZONTAL = Orientation("HORIZONTAL")
        }
    }

    class Fill private constructor(private val description: String) {

        override fun toString(): String {
            return description
        }

        class Holder private constructor() {
            var index: Int = 0
            lateinit var palette: StateHolder<Packing, Converter>
            var size: Long = 0
            lateinit var flag: MutableState

            constructor(seed: Long, index: Int) : this() {
                this.index = index
                palette = StateHolder(Packing.from(seed), Converters.of(Packing.DEFAULT))
                size = seed
                flag = ValueFactory.property(false, null)
            }
        }

        companion object {
            @JvmField
            val FLAT = Fill("FLAT")
            @JvmField
            val HALF_OPENED = Fill("HALF_OPENED")
        }
    }
}
