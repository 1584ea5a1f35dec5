package o

/**
 * Something that tells whether it is still attached to its holder (`RevealStep`: while it stands
 * among its siblings).
 */
interface Attachable {
    fun isAttached(): Boolean
}
