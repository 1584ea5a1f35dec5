package com.prirero.android.utils.analytics.events

/**
 * How long a screen was in use: tracked once when it starts and once when it stops, which times it
 * (equal names pair the two calls; its timing properties get the duration).
 */
class UsageEvent : TimedEvent("usage_evt")
