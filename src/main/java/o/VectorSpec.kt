/*
 * evaluate first derives a duration from its three vectors, then interpolates with that duration.
 * ReservedRunner releases every stored reservation through its owner, so its set must be non-null
 * before run is called.
 */
package o

interface VectorSpec<V : androidx.compose.animation.core.AnimationVector> {
    fun evaluate(elevation: V, elevation1: V, elevation2: V): V =
        interpolate(computeDuration(elevation, elevation1, elevation2), elevation, elevation1, elevation2)

    fun isReady(): Boolean
    fun interpolate(p0: Long, p1: V, p2: V, p3: V): V
    fun computeDuration(p0: V, p1: V, p2: V): Long
    fun valueAt(p0: Long, p1: V, p2: V, p3: V): V

    class ReservedRunner(
        var reserved: LinkedHashSet<Reservation>?
    ) :
        Runnable {
        constructor() : this(null)

        override fun run() {
            // The !! throws if the no-argument constructor was used and the set was never
            // assigned.
            reserved!!.forEach { it.owner().unreserve(it) }
        }
    }
}
