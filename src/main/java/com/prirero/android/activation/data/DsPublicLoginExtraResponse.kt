package com.prirero.android.activation.data

/** The backend's answer to a public login or a token revocation; its callers read no field of it. */
class DsPublicLoginExtraResponse
