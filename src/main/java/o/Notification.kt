package o

import java.util.UUID

/**
 * Each instance gets a random id, so notifications with equal type and data are still not equal.
 */
data class Notification private constructor(
    val type: String,
    val data: Map<String, Any>,
    private val id: String
) {

    /**
     * Only this constructor is public, so callers can never choose the id.
     */
    constructor(type: String, data: Map<String, Any>) : this(type, data, UUID.randomUUID().toString())

}
