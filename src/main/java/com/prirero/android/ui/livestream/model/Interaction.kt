package com.prirero.android.ui.livestream.model

/** The audience of a live stream: how many watch it, and their reactions. */
data class Interaction(val viewers: Int = 0, val reactions: Reactions? = null)
