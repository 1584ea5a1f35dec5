/*
 * Opens the device calendar's insert screen prefilled with an event built from this function's
 * parameters. Text fields default to empty strings, and times arrive as epoch seconds, falling
 * back to the current time. The description and URL are merged into one notes field. The intent is
 * started only if some activity can handle it, and an export-calendar analytics event is tracked
 * just before; otherwise a toast is shown.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.analytics.events.ExportCalendarEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import shared.Toaster;
import o.AnalyticsManager;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {

    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String allDayKey = "is_all_day";
    private static final String urlKey = "url";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";

    @Override
    public void execute(Fragment target) {
        Map<String, Object> parameters = getParameters();

        // Parse parameters
        String title = parameters.get(titleKey) == null
                ? ""
                : parameters.get(titleKey).toString();
        String description = parameters.get(descriptionKey) == null
                ? ""
                : parameters.get(descriptionKey).toString();
        String location = parameters.get(locationKey) == null
                ? ""
                : parameters.get(locationKey).toString();
        // All-day defaults to false, the fallback handed to CouchTyper.
        boolean allDay = CouchTyper.toBoolean(parameters.get(allDayKey), false);

        String url = parameters.get(urlKey) == null
                ? ""
                : parameters.get(urlKey).toString();

        Number startNumber = CouchTyper.toLongOrNull(parameters.get(startSecondsKey));
        // Seconds become milliseconds, so 1000 becomes 1000000. A missing start or end takes the
        // clock at its own line, so with both missing the event spans about zero time.
        long startMillis = startNumber != null
                ? TimeUnit.SECONDS.toMillis(startNumber.longValue())
                : DateTime.now().getMillis();

        Number endNumber = CouchTyper.toLongOrNull(parameters.get(endSecondsKey));
        long endMillis = endNumber != null
                ? TimeUnit.SECONDS.toMillis(endNumber.longValue())
                : DateTime.now().getMillis();

        // The notes are the description, a blank line, then the URL, so with both empty they are
        // just two newlines.
        String notes = description + "\n\n" + url;

        // Add an event to the users default calendar app
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, notes)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // The fragment must be attached here, since getActivity supplies the package manager used
        // to look for a calendar handler.
        boolean isIntentSafe = intent.resolveActivity(target.getActivity().getPackageManager()) != null;

        if (isIntentSafe) {
            // Log event
            AnalyticsManager.getInstance().trackEvent(new ExportCalendarEvent());

            // Start intent
            target.startActivityForResult(intent, 27083);
        } else {
            Toaster.show("Calendar app not found");
        }
    }
}
