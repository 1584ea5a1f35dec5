/*
 * Immutable pair of a feed's name and preposition, compared by value.
 */
package o

data class FeedInfo(
    val feedPreposition: String,
    val feedName: String
)
