// A reservation and the owner that releases it, under the names that o/VectorSpec's runner
// (a decompiled library class fused into the VectorizedAnimationSpec copy) gives them: it hands
// each reservation back to its owner.
package o

interface Reservation {
    fun owner(): Owner

    interface Owner {
        fun unreserve(reservation: Reservation)
    }
}
