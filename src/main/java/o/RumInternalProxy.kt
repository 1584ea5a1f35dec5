package o

/**
 * A text resolver (declared nowhere in the first commit; written from RumInternalProxyImpl, its no-op
 * form, with the members that it overrides).
 */
interface RumInternalProxy {
    fun resolveKey(input: String): String

    fun resolveWithAttributes(input: String, newAttributes: Map<String, Any?>): String

    fun resolveAttributes(newAttributes: Map<String, Any?>, canAcquireAttributes: Boolean): String

    fun attributes(): Map<String, Any?>

    fun resolve(input: String?): String

    fun resolveWithPlaceholder(input: String, placeholderValue: String): String

    fun write(input: String, params: Map<String, Any?>): String

    fun resolveText(input: String): String

    fun read(input: String, inputNameKey: String, params: Map<String, Any?>?): String

    fun format(input: String?, vararg options: Any?): String

    fun read(newAttributes: Map<String, Any?>)
}
