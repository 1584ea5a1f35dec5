/*
 * Looks up color roles by role name for a block type. Five types get a "background" entry.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockColors {
    /**
     * Any other type gets an empty map, so callers must handle a missing "background" key.
     */
    fun colorsFor(type: BlockType): Map<String, ContrastModeColor> = when (type) {
        BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)

        BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)

        BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)

        BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)

        BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)

        else -> mapOf()
    }
}
