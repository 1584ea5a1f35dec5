package com.prirero.android.eventlist.data

/**
 * What the event list screen is asked to do next (EventListAction's type): the view model posts
 * these and the fragment carries them out.
 */
enum class EventListActionType {
    POP_FRAGMENT,
    SWITCH_EVENT,
    CLEAR_TOOLBAR_NAVIGATION,
    UPDATE_LAYOUT,
    HIDE_WATERMARK,
    SHOW_WATERMARK,
    INSTALL_INVITATION
}
