package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * A list of script `Action`s to be displayed as a contextual menu.
 */
data class ContextualMenu(
        val actions: List<Action> = emptyList(),
        val iconUrl: String? = null,
        private val dismissLabel: String = "",
        override val id: String = UUID.randomUUID().toString()
) : IdentifiedElement(id) {

    /**
     * Both fields are nullable, so an action may lack a label or a script.
     */
    data class Action(val label: String? = null, val action: AppScriptInfo? = null)
}
