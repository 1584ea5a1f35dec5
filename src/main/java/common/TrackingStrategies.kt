package common

/**
 * Declared nowhere in the first commit: what `WriteAPostBlockUrl` is made from. The first commit's write-a-post row
 * hands its header state to that URL lambda (`lazyOf(...url$2(header))`), so the feed's `app.HomeFeedUiState`
 * implements it: [config] is the header's user photo, which the row shows as its avatar.
 */
interface TrackingStrategies {
    val config: String?
}
