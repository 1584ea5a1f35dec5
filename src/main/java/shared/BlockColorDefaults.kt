package shared

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

/**
 * The contrast-mode colours a block's parts fall back to when the theme gives none: its title
 * takes the first foreground colour, its background the first background colour. The first
 * commit names no type that differs, so every block type shares them.
 */
object BlockColorDefaults {
    private val defaults: Map<String, ContrastModeColor> = mapOf(
        "title" to ContrastModeColor.Foreground1,
        "background" to ContrastModeColor.Background1
    )

    @JvmStatic
    fun colorsFor(blockType: BlockType): Map<String, ContrastModeColor> = defaults
}
