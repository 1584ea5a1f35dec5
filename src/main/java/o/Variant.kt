package o

/** Declared nowhere in the first commit: the base of `o/DefaultVariant` (its only user; no members are read). */
abstract class Variant
