// Stand-in for the Datadog Android SDK (not served): the Datadog site data would be sent to.
package com.datadog.android

enum class DatadogSite {
    US1, US3, US5, EU1, AP1, US1_FED
}
