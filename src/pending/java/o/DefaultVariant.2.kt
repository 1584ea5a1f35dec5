/*
 * Single shared default Variant instance that adds nothing of its own.
 */
package o

internal object DefaultVariant : Variant()
