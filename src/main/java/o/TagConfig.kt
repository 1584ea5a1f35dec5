package o

import o.ElementConfig as BaseConfig
import o.Margin as ConfigOptions

data class TagConfig private constructor(
    @JvmField val title: String?,
    @JvmField val tagElements: List<TagElement>?,
    @JvmField val selectable: Boolean
) : BaseConfig(ConfigOptions()) {

    /**
     * This is the only public constructor. It gives a null title, null elements and selectable
     * false.
     */
    constructor() : this(null, null, false)
}
