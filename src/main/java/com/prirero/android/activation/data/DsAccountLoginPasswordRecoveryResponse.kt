package com.prirero.android.activation.data

/** The answer to a password reset request; its callers read no field of it. */
class DsAccountLoginPasswordRecoveryResponse
