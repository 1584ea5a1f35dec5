package com.prirero.android.activation.data

/** The PIN typed from the activation e-mail, the token it goes with and the form's answers. */
data class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, String>
)
