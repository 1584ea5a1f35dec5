/*
 * Declares a single read-only flag saying whether a conversion has finished.
 */
package o

interface ConversionStatus {
    val isComplete: Boolean
}
