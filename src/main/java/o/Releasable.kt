package o

/**
 * Presents a single method to release a resource.
 */
interface Releasable {
    // release the resource that this object represents
    fun release()
}
