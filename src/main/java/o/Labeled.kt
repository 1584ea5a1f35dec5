/*
 * Declares one contract: implementers return a text label from label().
 */
package o

interface Labeled {
    fun label(): String
}
