package common

import com.prirero.android.models.AppScriptInfo

/** A link in a topic's text: its label, where it starts in the text, and the script a tap runs (Topic). */
data class FeedLink(val label: String, val startIndex: Int, val action: AppScriptInfo?)
