package o

/** Declared nowhere in the first commit: the base of `o/DefaultConfig` (its only user; no members are read). */
abstract class BaseConfig
