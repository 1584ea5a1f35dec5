package com.prirero.android.ui.livestream.model

/** The reactions a live stream has received. */
data class Reactions(val claps: Int = 0)
