package common

import com.prirero.android.utils.analytics.events.PictureInPictureEvent

/** The properties of a picture-in-picture event: how long the video ran, in which state, and its analytic params. */
class PictureInPictureProperty(
    val duration: Long,
    val state: PictureInPictureEvent.State,
    val analyticsParams: Map<String, *>?
) : EventProperties()
