package com.prirero.android.activation.data

/** The answer to a password strength check: whether the backend takes the password as strong. */
data class DsAccountLoginPasswordCheckResponse(val strong: Boolean = false)
