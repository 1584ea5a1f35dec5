// Stand-in for the Datadog Android SDK (not served): the kind of a RUM user action.
package com.datadog.android.rum

enum class RumActionType { TAP }
