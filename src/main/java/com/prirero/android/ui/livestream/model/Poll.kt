package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A live stream's poll as the server signals it (its execution under "pollExecution") and the
 * answers this user has given to it.
 */
data class Poll(
    @JsonProperty("pollExecution") val pollExecution: PollExecution? = null,
    val userAnswers: List<String> = listOf(),
)
