package com.prirero.android.attributions.data

/** One open-source component the app ships. */
data class Component(val projectName: String = "")
