package shared

/** A text of the app named by its translation key (TrHelper.getString), as a queued message names it. */
data class ResourceId(val resId: String)
