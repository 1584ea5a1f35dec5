package com.prirero.android.utils.analytics.events;

/** A contact handed to the device's contacts app (AddContactFunction). The event name is chosen. */
public class ExportContactEvent extends Event {
    private static final String EXPORT_CONTACT_EVENT = "export_contact_evt";

    public ExportContactEvent() {
        super(EXPORT_CONTACT_EVENT);
    }
}
