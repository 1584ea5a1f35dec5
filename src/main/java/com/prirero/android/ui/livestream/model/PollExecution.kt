package com.prirero.android.ui.livestream.model

/** One running of a poll during a live stream: its id, its kind and whether its results are out. */
data class PollExecution(
    val id: String? = null,
    val type: Type? = null,
    val resultsReleased: Boolean = false,
)
