package com.prirero.android.ui.diagnostics

/**
 * A screen that the diagnostics screen sends the user to (`o/NavigateEvent`; `app/DiagnosticsViewModel`
 * sends the app settings for its `AppSettings` key).
 */
enum class Destination {
    Settings
}
