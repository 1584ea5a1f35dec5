/*
 * Meeting response states, matched by lowercase label ignoring case, UNKNOWN as fallback.
 */
package com.prirero.android.modules.meeting

enum class MeetingStatusType(val label: String) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown");

    companion object
}
