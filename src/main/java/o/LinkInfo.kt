/*
 * Data class pairing a url string with start and end integers, compared by value.
 */
package o

internal data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int
)
