package common

import java.util.UUID

/**
 * Subclasses can only use the no-argument constructor; both others are private.
 */
abstract class BaseIdentifiedItem private constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) {

    constructor() : this(UUID.randomUUID().toString())

    // The generated id is passed on but not kept.
    private constructor(@Suppress("UNUSED_PARAMETER") id: String) : this(0.toByte())
}
