package o

import com.prirero.android.models.AppScriptInfo

/** An element of a card: its id, the script it runs when tapped and its model (ActionsElement, TextElement). */
abstract class BaseElement(
    override val id: String,
    override val action: AppScriptInfo?,
    config: ElementConfig? = null
) : Element(id, action, config)
