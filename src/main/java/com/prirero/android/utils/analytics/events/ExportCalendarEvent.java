package com.prirero.android.utils.analytics.events;

/** An event handed to the device's calendar app (AddToCalendarFunction). The event name is chosen. */
public class ExportCalendarEvent extends Event {
    private static final String EXPORT_CALENDAR_EVENT = "export_calendar_evt";

    public ExportCalendarEvent() {
        super(EXPORT_CALENDAR_EVENT);
    }
}
