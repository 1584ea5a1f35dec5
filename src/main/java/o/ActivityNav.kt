package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper

/**
 * Gives the activity the colours of a screen's nav theme, as the accounts dialog ([AccountsDialog])
 * asks with the event list's: the system navigation bar takes the nav's `navigation_bar` background
 * colour (kept as it is when the nav names none).
 */
fun PrireRoActivity.applyNav(nav: JsonNode) {
    setNavigationBarColor(ThemeHelper.getInstance().parseColorOrNull(nav.path("navigation_bar").path("background_color").asText()))
}
