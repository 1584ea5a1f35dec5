/*
 * Declares a yes/no filter over LoadParams and nests a PressListener implementation whose methods
 * mostly throw UnsupportedOperationException. Its two non-throwing overrides only forward:
 * applyState goes to applyBounds and renderState goes to KeyInputHandler. The nested companion is
 * the factory that picks a LoadFilter implementation from a Config.
 */
package o

import com.datadog.trace.api.Config

interface LoadFilter {
    fun accept(params: LoadParams): Boolean

    // Supports none of the operations; every call except the delegating ones throws.
    class UnsupportedPressListener : PressListener {
        override fun applyListener(listener: ImeActionListener, offset: Int) = throw UnsupportedOperationException()

        override fun applyBounds(a: Float, b: Float, c: Float, d: Float, offset: Int) = throw UnsupportedOperationException()

        /**
         * Unpacks the state's left, top, right and bottom in that order into applyBounds, which
         * throws, so this call fails the same way after reading the four fields.
         */
        override fun applyState(state: UpdateState, offset: Int) = applyBounds(state.left, state.top, state.right, state.bottom, offset)

        override fun applyValues(values: FloatArray) = throw UnsupportedOperationException()

        override fun finish() = throw UnsupportedOperationException()

        override fun renderSweep(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float, flag: Boolean, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun renderPoint(value: Long, large: Float, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun renderScrollState(scrollState: ScrollState2, value: Long, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun renderScrollStateRegion(scrollState: ScrollState2, start: Long, end: Long, top: Long, bottom: Long, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun renderSegment(a: Long, b: Long, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun renderListener(listener: ImeActionListener, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun renderBounds(a: Float, b: Float, c: Float, d: Float, scope: MinSizeScope) = throw UnsupportedOperationException()

        /**
         * Hands this listener to KeyInputHandler.renderState with the same state and scope; any
         * callback from there into this listener's throwing methods raises
         * UnsupportedOperationException.
         */
        override fun renderState(state: UpdateState, scope: MinSizeScope) = KeyInputHandler.renderState(this, state, scope)

        override fun renderRoundedBounds(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun save() = throw UnsupportedOperationException()

        override fun restore() = throw UnsupportedOperationException()

        override fun applyDepth(depth: Float) = throw UnsupportedOperationException()

        override fun reset() = throw UnsupportedOperationException()

        override fun pushState(state: UpdateState, scope: MinSizeScope) = throw UnsupportedOperationException()

        override fun applyOffset(a: Float, b: Float) = throw UnsupportedOperationException()

        override fun applyScale(a: Float, b: Float) = throw UnsupportedOperationException()

        companion object {
            // The safe call makes a null config and a read of false both yield DefaultLoadFilter;
            // only read == true gives EnabledLoadFilter. JvmStatic lets Java call create on the
            // nested class without going through Companion.
            @JvmStatic
            fun create(config: Config?): LoadFilter = if (config?.read == true) EnabledLoadFilter() else DefaultLoadFilter()
        }
    }
}
