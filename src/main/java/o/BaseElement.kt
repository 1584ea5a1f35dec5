package o

import com.prirero.android.models.AppScriptInfo

/** An element of a card: its id and the script it runs when tapped (ActionsElement). */
abstract class BaseElement(open val id: String, open val action: AppScriptInfo?)
