/*
 * Declares color and style lookups: colors are Long values, some read from a JsonNode by key, and
 * several take a ContrastModeColor so results can be adjusted for contrast mode.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface FrozenFrameSource {

    fun primaryColor(): Long

    fun isContrastMode(): Boolean

    fun colorSpec(key: String, node: JsonNode, mode: ContrastModeColor): ColorSpec

    fun resolveColor(node: JsonNode, key: String, mode: ContrastModeColor): Long

    fun adjustColor(value: Long, mode: ContrastModeColor, enabled: Boolean): Long

    fun backgroundColor(): Long

    fun textColor(): Long

    fun parseColor(key: String, node: JsonNode): Long

    fun style(node: JsonNode, key: String): StyleSpec

}
