/*
 * Immutable value holding a pid plus optional picture, participant and subtitle strings.
 */
package com.prirero.android.ui.livestream.model

data class Participant(
    val pid: String,
    val picture: String?,
    val participant: String?,
    val subtitle: String?,
)
