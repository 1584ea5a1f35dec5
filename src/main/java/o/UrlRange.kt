package o

/**
 * Written for TrackedSpannableString.extractUrlRanges (declared nowhere in the first commit):
 * one URLSpan's url with the start and end it was set over.
 */
internal class UrlRange(val url: String?, val start: Int, val end: Int)
