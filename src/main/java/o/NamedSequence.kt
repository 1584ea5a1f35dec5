package o

/** Declared nowhere in the first commit: the base of `o/NoIdeaEvent`, a name with its values. */
open class NamedSequence(val name: String, val values: Sequence<Any?>)
