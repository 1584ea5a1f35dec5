package o

import com.prirero.android.models.AppScriptInfo

/** An item of the home feed: its id and the script it runs when tapped (Author). */
abstract class FeedItem(open val id: String, open val action: AppScriptInfo?)
