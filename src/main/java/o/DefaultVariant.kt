package o

/**
 * Singleton with no overrides, so it keeps Variant's inherited behaviour.
 */
object DefaultVariant : Variant()
