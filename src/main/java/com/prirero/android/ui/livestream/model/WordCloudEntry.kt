package com.prirero.android.ui.livestream.model

/**
 * One word of a live stream's word cloud and how many votes it has.
 */
data class WordCloudEntry(val text: String, val votes: Int)
