package o

/**
 * Declared nowhere in the first commit: the value that `o/NoPressGesture`'s composition local provides by default,
 * made from one byte (0 there). Nothing reads it.
 */
class TapPressGesture(@JvmField val flags: Byte)
