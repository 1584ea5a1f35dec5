package app

/** Whether the process has set up joda-time's zones and the zone-change receiver (MainApplication does it once). */
object TimeZoneSetup {
    @JvmField
    var initialized = false
}
