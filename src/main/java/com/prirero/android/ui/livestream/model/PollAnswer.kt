package com.prirero.android.ui.livestream.model

/** One answer a poll offers; a quiz marks the correct ones. */
data class PollAnswer(val id: String, val text: String, val isCorrect: Boolean = false)
