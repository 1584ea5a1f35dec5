package o

/**
 * The prefix `StringComposer` puts before the strings it composes; while it is null,
 * `StringComposer` decodes its hidden default instead.
 */
object PrefixHolder {
    @JvmField
    var prefix: String? = null
}
