package app

import java.util.UUID

/**
 * Declared nowhere in the first commit: the key that tells one notification handler (its log lines,
 * its work) from another; [Defaults.createTagKey] makes a new one for each handler.
 */
class TagKey(val value: String = UUID.randomUUID().toString()) {
    override fun toString() = value
}
