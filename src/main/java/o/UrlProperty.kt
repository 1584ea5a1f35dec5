/*
 * Event property carrying a URL, plus a holder for transition, tracker and action values.
 */
package o

internal class UrlProperty(val url: String) : EventProperty() {
    class NetworkInfo(
        val transitionOverlap: TransitionOverlapConfig,
        val optionsMenu: ValueTracker,
        val customAction: CustomActions.Entry?,
    )
}
