package o

/**
 * Declared nowhere in the first commit: the values that `o/DefaultProviders` hands to a composition
 * by default (`Defaults.createSharedConfig()`/`createSharedState()`). No file reads a member of either.
 */
class SharedConfig

class SharedState
