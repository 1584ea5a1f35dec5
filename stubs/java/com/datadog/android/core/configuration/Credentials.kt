// Stand-in for the Datadog Android SDK (not served): the client token, environment and RUM
// application the data belongs to.
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String? = null,
)
