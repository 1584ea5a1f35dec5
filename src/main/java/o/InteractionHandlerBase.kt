package o

/**
 * Subclasses must use the Byte constructor, because the no-argument one is private.
 */
abstract class InteractionHandlerBase private constructor() {
    // The argument is not used.
    constructor(marker: Byte) : this()
}
