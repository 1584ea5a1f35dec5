package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType

/**
 * Maps a row render type to the contrast colors of its parts, keyed by title, subtitle, background
 * and divider. Each call builds a new HashMap, and types not listed give an empty map.
 */
object RowContrastColors {

    @JvmStatic
    fun colorsFor(type: RowRenderType): Map<String, ContrastModeColor> {
        // Every listed type has background. Only ConversationRow lacks title, six types have
        // subtitle, and only SpotManItemRow and SyncRow have divider, so callers must handle
        // missing keys.
        return when (type) {
            RowRenderType.TextRowApi -> {
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2,
                    "background" to ContrastModeColor.Background3
                )
            }
            RowRenderType.ConversationMessageRow -> {
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "background" to ContrastModeColor.Background3
                )
            }
            // Here subtitle uses Foreground1 like the title, as in SyncRow, while the other rows
            // with a subtitle use Foreground2.
            RowRenderType.SpotManItemRow -> {
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground1,
                    "background" to ContrastModeColor.Background4,
                    "divider" to ContrastModeColor.Background3
                )
            }
            RowRenderType.ConversationRow ->
                hashMapOf(
                    "background" to ContrastModeColor.Background2
                )

            // SpotManNewProfileRow, SpotManSectionHeaderRow and PersonRow produce identical maps.
            RowRenderType.SpotManNewProfileRow -> {
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2,
                    "background" to ContrastModeColor.Background4
                )
            }
            // Same four entries and colors as SpotManItemRow.
            RowRenderType.SyncRow ->
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground1,
                    "background" to ContrastModeColor.Background4,
                    "divider" to ContrastModeColor.Background3
                )
            RowRenderType.SpotManSectionHeaderRow -> {
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2,
                    "background" to ContrastModeColor.Background4
                )
            }
            RowRenderType.SponsorRow -> {
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "background" to ContrastModeColor.Background3
                )
            }
            RowRenderType.PersonRow -> {
                hashMapOf(
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2,
                    "background" to ContrastModeColor.Background4
                )
            }
            else -> emptyMap<String, ContrastModeColor>()
        }
    }
}
