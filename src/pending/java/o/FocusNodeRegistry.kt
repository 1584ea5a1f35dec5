/*
 * Keeps a map of focus nodes keyed by integer, plus a deprecated Holder wrapping a
 * SelectionHandleHolder that defaults to a new ImageTypeReader.
 */
package o

class FocusNodeRegistry {

    @Deprecated(message = "Use FocusProperties instead")
    class Holder {
        private val handle: SelectionHandleHolder

        constructor() : this(ImageTypeReader())

        constructor(handle: SelectionHandleHolder) {
            this.handle = handle
        }
    }

    @JvmField
    val focusNodes: MutableMap<Int, FocusNode> = LinkedHashMap()
}
