package app

/** Declared nowhere in the first commit: what the diagnostics screen hands to `DiagnosticsViewModel.dispatch`. */
sealed class DiagnosticsIntent
