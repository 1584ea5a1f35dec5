package app

/**
 * One row of the local database's `responses` table: the last answer of a request, keyed by its
 * URL and the event it was made for; [paramsHash] tells POST bodies apart (0 without params).
 */
data class CachedResponse(
    val endPoint: String,
    val appEIDPID: String,
    val paramsHash: Int,
    val responseJson: String?
)
