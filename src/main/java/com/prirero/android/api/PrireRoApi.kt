package com.prirero.android.api

/**
 * Declared nowhere in the first commit: the names of the backend's document data that the app reads,
 * with the one its callers name: where an event's configuration carries its local notifications
 * (o.ErrorSchemaScheduler).
 */
object PrireRoApi {
    object FpType {
        object LocalNotification {
            /** The key of a schema's local notifications: one notification map or a list of them. */
            const val COLUMN = "local_notifications"
        }
    }
}
