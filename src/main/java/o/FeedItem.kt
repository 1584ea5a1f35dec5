package o

import com.prirero.android.models.AppScriptInfo

/** An item of the home feed: its id and the script it runs when tapped (Author, Topic): an element of a feed block. */
abstract class FeedItem(override val id: String, override val action: AppScriptInfo?) : feed.BlockElement(id, action) {
    /** An item with no tap script (`app.MessageRow`, whose first commit names this class `ContentItem`). */
    constructor(id: String) : this(id, null)

    open fun id(): String = id
}
