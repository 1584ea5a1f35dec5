/*
 * Immutable set of view settings, built only through its private constructor by the nested
 * Builder.
 */
package o

import android.graphics.Bitmap

class ViewConfig private constructor(
        @JvmField val id: Int,
        @JvmField val minValue: Int?,
        @JvmField val maxValue: Int?,
        @JvmField val stepValue: Int?,
        @JvmField val defaultValue: Int?,
        @JvmField val visible: Boolean,
        @JvmField val icon: Bitmap?,
        @JvmField val searchable: Boolean,
        @JvmField val paddingLeft: Int,
        @JvmField val paddingTop: Int,
        @JvmField val paddingRight: Int,
        @JvmField val paddingBottom: Int,
        @JvmField val enabled: Boolean,
        @JvmField val selected: Boolean,
        @JvmField val dismissible: Boolean,
        @JvmField val items: List<ConfigItem>,
        @JvmField val animated: Boolean
) {
    /**
     * Callers set the public fields, and build() copies them. visible, icon and items are private
     * and unchanged here, so they stay true, null and an empty list. searchable and dismissible
     * are always false, and all four paddings are 0. id defaults to -1. build passes the builder's
     * own items list, not a copy.
     */
    class Builder {
        @JvmField var id = -1
        @JvmField var minValue: Int? = null
        @JvmField var maxValue: Int? = null
        @JvmField var stepValue: Int? = null
        @JvmField var defaultValue: Int? = null
        private var visible = true
        private var icon: Bitmap? = null
        @JvmField var enabled = false
        @JvmField var selected = false
        private val items = ArrayList<ConfigItem>()
        @JvmField var animated = true

        fun build(): ViewConfig {
           return ViewConfig(
                   id,
                   minValue,
                   maxValue,
                   stepValue,
                   defaultValue,
                   visible,
                   icon,
                   false,
                   0,
                   0,
                   0,
                   0,
                   enabled,
                   selected,
                   false,
                   items,
                   animated

            )
        }

    }
}
