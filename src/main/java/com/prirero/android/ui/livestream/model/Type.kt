package com.prirero.android.ui.livestream.model

/** The kind of a live stream's poll: answers to choose from, or words that build a cloud. */
enum class Type { MULTIPLE_CHOICE, WORD_CLOUD }
