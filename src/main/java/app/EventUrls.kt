package app

/** Addresses of an event's own resources on its node (the event list's thumbnails). */
object EventUrls {
    /** The event's thumbnail under its node's API root ([apiBase] ends with "/api/v1/"); the path is chosen here. */
    @JvmStatic
    fun thumbnailUrl(apiBase: String, eid: String?): String = "${apiBase}eid/$eid/thumbnail"
}
