/*
 * Declares how analytics events are accepted and flushed, with or without an Android Context.
 */
package o;

import android.content.Context;

import com.prirero.android.utils.analytics.events.Event;

/**
 * Event handler interface
 */
public interface EventHandler {

    boolean handleEvent(Event event);

    boolean flush(Context context);

    boolean flush();
}
