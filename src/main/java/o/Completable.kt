/*
 * Declares one query, isComplete, reporting whether an implementer has finished.
 */
package o

interface Completable {
    fun isComplete(): Boolean
}
