package o

/**
 * Declared nowhere in the first commit: what a filter chip's `CallbackHolder` keeps beside its
 * playback name. Nothing calls a member of it.
 */
interface TransitionCallback
