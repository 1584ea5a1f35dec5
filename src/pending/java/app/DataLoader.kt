package app

import android.graphics.PathMeasure

/**
 * Fetches a [DataT] at a requested size and gives a key for the data.
 */
interface DataLoader<in DataT : Any> {

    fun matches(data: DataT): Boolean

    /**
     * Fetch [data] using the provided [coil.size.Size] and return the result.
     */
    suspend fun load(data: DataT, size: coil.size.Size, options: LoadOptions): LoadResult

    /**
     * Return the key for [data].
     */
    fun key(data: DataT): String

    class Holder private constructor(
        @JvmField val first: ImeActionListener,
        @JvmField val second: PathMeasureSource,
        @JvmField val third: ImeActionListener,
    ) {
        private constructor(marker: Byte) : this()

        /**
         * Each Holder gets its own PathMeasure, and first and third are always separate listener
         * instances.
         */
        constructor() : this(
            DefaultImeActionListener(0.toByte()),
            PathMeasures.Wrapper(PathMeasure()),
            DefaultImeActionListener(0.toByte()),
        )
    }
}
