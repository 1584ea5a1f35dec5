/*
 * Tag group settings; the public constructor gives null title and elements, unselectable.
 */
package o

data class TagConfig private constructor(
    @JvmField val title: String?,
    @JvmField val tagElements: List<TagElement>?,
    @JvmField val selectable: Boolean
) : ElementConfig(Margin()) {

    constructor() : this(null, null, false)
}
