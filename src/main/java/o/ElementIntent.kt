package o

/** Declared nowhere in the first commit: the base of `o/ElementClickedIntent` and `o/ElementToggleIntent` (no members are read). */
abstract class ElementIntent
