package o

/** Declared nowhere in the first commit: what `o/NoOpFadeInConsumer` and `o/NoOpFadeOutConsumer` are handed and drop (no members are read). */
interface FadeInCallback
