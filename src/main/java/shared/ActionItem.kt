package shared

import com.prirero.android.models.AppScriptInfo

/** An item that carries an id and the script it runs when tapped (LoadMoreAction, app.Attachment). */
abstract class ActionItem(open val id: String, open val action: AppScriptInfo?)
