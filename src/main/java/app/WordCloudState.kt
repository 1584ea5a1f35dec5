package app

import com.prirero.android.ui.livestream.model.WordCloudEntry

/**
 * Represents the full state of a word cloud at a moment in time.
 *
 * @property allowMultipleWords whether this word cloud allows multiple words to be selected or not
 * @property maxChars the maximum number of characters the input field should allow
 * @property words the option words that should be displayed
 * @property colors the list of colors to use for the [words]
 */
data class WordCloudState(
    val allowMultipleWords: Boolean,
    val maxChars: Int,
    val words: List<WordCloudEntry>,
    val colors: List<String>
)
