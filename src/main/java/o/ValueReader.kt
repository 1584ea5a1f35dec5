package o

/** Declared nowhere in the first commit: the supertype of `o.ImageTypeReader`, whose timed check it runs (no members are named). */
abstract class ValueReader
