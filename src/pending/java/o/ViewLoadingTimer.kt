/*
 * Declares abstract readiness and sizing queries, and an integer computation from a value, a Float
 * ValueSpec and a scale.
 */
package o

abstract class ViewLoadingTimer {

    abstract fun isEnabled(): Boolean

    abstract fun compute(value: Float, radius: ValueSpec<Float>, scale: Float): Int

    abstract fun index(i: Int): Int

    abstract fun size(): Int

    abstract fun count(): Int

    abstract fun mediaBrowserItemReceiver(): Int

    abstract fun firstTimeLoading(): LoadingState

    abstract fun isReady(): Boolean

    interface ViewLoadingInfo {

        /**
         * Each put returns a ViewLoadingInfo, so calls can chain before finish or send.
         */
        fun put(key: String, value: Number): ViewLoadingInfo

        fun put(key: String, value: String): ViewLoadingInfo

        fun finish(): LoadingResult

        fun putAll(map: Map<String, *>): ViewLoadingInfo

        fun send()
    }
}
