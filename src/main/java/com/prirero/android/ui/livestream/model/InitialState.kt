package com.prirero.android.ui.livestream.model

/** What a live stream shows when it is opened: its audience, its questions and its running poll. */
data class InitialState(
    val viewers: Int = 0,
    val questions: List<Question>? = null,
    val poll: Poll? = null,
)
