package o

/** Declared nowhere in the first commit: the type `AnalyticsEventTracker.JobHolder` implements (nothing calls a member). */
object JobBindings {
    interface TrackerOwner
}
