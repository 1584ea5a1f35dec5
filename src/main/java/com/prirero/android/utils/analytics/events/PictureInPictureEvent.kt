package com.prirero.android.utils.analytics.events

import common.PictureInPictureProperty

/**
 * Builder for an Analytics event involving picture in picture video.
 *
 * @param duration duration of the video event
 * @param state state of the view, active or theatre
 * @param analyticsParams analytic params associated with the video
 */
class PictureInPictureEvent(duration: Long, state: State, analyticsParams: Map<String, *>?) :
    Event("nav_pip_evt") {
    init {
        // A null analyticsParams is passed to the property unchanged.
        initProperty(duration, state, analyticsParams)
    }

    private fun initProperty(
        duration: Long,
        state: State,
        analyticParams: Map<String, *>?
    ) {
        super.setProperty(
            PictureInPictureProperty(
                duration,
                state,
                analyticParams
            )
        )
    }

    /**
     * value holds the lowercase string for each state.
     */
    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre");

    }
}
