/*
 * Immutable question with a status and text; sender fields are optional and sent defaults to zero.
 */
package com.prirero.android.ui.livestream.model

data class Question(
    val id: String,
    val status: Status,
    val question: String,
    val participant: String? = null,
    val pid: String? = null,
    val picture: String? = null,
    val sent: Long = 0,
) {
    enum class Status { approved, highlighted }
}
