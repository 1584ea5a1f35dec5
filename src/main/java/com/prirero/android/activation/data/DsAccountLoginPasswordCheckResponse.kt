package com.prirero.android.activation.data

/** The answer to a password strength check; its callers read no field of it. */
class DsAccountLoginPasswordCheckResponse
