/*
 * Stands in for RumInternalProxy without doing any resolving. Each method that takes an input
 * string returns that string as given and ignores the attribute maps, placeholders, key names and
 * options passed with it. resolveAttributes has no input string and always returns "raw".
 * read(newAttributes) does nothing. attributes() returns a map that is empty from construction;
 * the field is private and no method here replaces it.
 */
package o

import java.util.HashMap

class RumInternalProxyImpl : RumInternalProxy {
    private var attributes: Map<String, Any> = HashMap<String, Any>()

    override fun resolveKey(input: String): String {
        return input ?: "raw"
    }

    override fun resolveWithAttributes(
        input: String,
        newAttributes: Map<String, Any?>
    ): String {
        return input ?: "raw"
    }

    override fun resolveAttributes(
        newAttributes: Map<String, Any?>,
        canAcquireAttributes: Boolean
    ): String {
        return "raw"
    }

    override fun attributes(): Map<String, Any?> {
        return attributes
    }

    /**
     * The parameter is nullable, so a null input comes back as "raw".
     */
    override fun resolve(input: String?): String {
        return input ?: "raw"
    }

    override fun resolveWithPlaceholder(
        input: String,
        placeholderValue: String
    ): String {
        return input ?: "raw"
    }

    override fun write(
        input: String,
        params: Map<String, Any?>
    ): String {
        return input ?: "raw"
    }

    override fun resolveText(input: String): String {
        return input ?: "raw"
    }

    override fun read(
        input: String,
        inputNameKey: String,
        params: Map<String, Any?>?
    ): String {
        return input ?: "raw"
    }

    /**
     * A null input gives "raw", whatever options follow it.
     */
    override fun format(input: String?, vararg options: Any?): String {
        return input ?: "raw"
    }

    override fun read(newAttributes: Map<String, Any?>) {
        // NO-OP
    }
}
