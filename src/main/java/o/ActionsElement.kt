package o

import com.prirero.android.models.AppScriptInfo

/**
 * Element with an id and an optional script action.
 */
data class ActionsElement(
    override val id: String,
    override val action: AppScriptInfo?
    ) :
    BaseElement(id, action)
