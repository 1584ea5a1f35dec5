/*
 * Routes reload intents either straight to subclass callbacks or, while shouldDelayUpdate is true,
 * into two buffers that onDelayFinished flushes later. handleReloadIntent sorts each intent into a
 * document change, an in-app notification or a plain notify. onDelayFinished delivers buffered
 * changes as one list and buffered notices grouped by notification name, then clears both buffers.
 * Both paths end with markUpdateAsDone.
 */
package o;

import android.content.Intent;

import app.DelayedUpdateReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DelayedReloadHandler extends DelayedUpdateReceiver
{
    /**
     * Notices buffered during a delay, keyed by notification name; each list keeps that name's
     * payloads in arrival order.
     */
    Map<String, ArrayList<HashMap<String, Object>>> receivedDelayedNoticesData;
    /**
     * Document changes buffered during a delay, in arrival order.
     */
    LinkedList<HashMap<String, Object>> receivedDelayedChanges;
    
    public DelayedReloadHandler() {
        super();
        this.receivedDelayedChanges = new LinkedList<HashMap<String, Object>>();
        this.receivedDelayedNoticesData = new HashMap<String, ArrayList<HashMap<String, Object>>>();
    }
    
    @Override
    public void handleReloadIntent(final Intent intent) {
        final boolean documentChanged = this.isDocumentChanged(intent);
        final boolean inAppNotificationFired = this.isInAppNotificationFired(intent);
        // If an intent reports both a document change and a notification, the document change wins
        // and the notification is dropped.
        if (!this.shouldDelayUpdate()) {
            if (documentChanged) {
                this.onDocumentChanged(Collections.singletonList(this.getChangedDocument(intent)));
            }
            else if (inAppNotificationFired) {
                // Wraps the single notice as a one-entry map holding a one-element list, so
                // immediate delivery has the same shape as a flushed batch.
                final HashMap<String, ArrayList<HashMap<String, Object>>> hashMap = new HashMap<String, ArrayList<HashMap<String, Object>>>();
                final ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                list.add(this.getInAppNotificationData(intent));
                hashMap.put(this.getInAppNotificationName(intent), list);
                this.onNotificationData(Collections.unmodifiableMap(hashMap));
            }
            else {
                this.onNotify();
            }
            this.markUpdateAsDone();
        }
        else {
            // A plain notify intent buffers nothing here; onDelayFinished falls back to onNotify
            // when both buffers are empty.
            if (documentChanged) {
                this.receivedDelayedChanges.add(this.getChangedDocument(intent));
            }
            else if (inAppNotificationFired) {
                ArrayList<HashMap<String, Object>> notices;
                // The first notice for a name creates and registers its list; later notices for
                // that name append to it.
                final ArrayList<HashMap<String, Object>> list = notices = this.receivedDelayedNoticesData.get(this.getInAppNotificationName(intent));
                if (list == null) {
                    notices = new ArrayList<HashMap<String, Object>>();
                    this.receivedDelayedNoticesData.put(this.getInAppNotificationName(intent), notices);
                }
                notices.add(this.getInAppNotificationData(intent));
            }
            // Every intent received while delaying requests the delay again, whatever its kind.
            this.issueUpdateDelay();
        }
    }
    
    @Override
    public void onDelayFinished() {
        // "^ true" negates isEmpty, so these flags are true when the buffer holds anything.
        final boolean hasChanges = this.receivedDelayedChanges.isEmpty() ^ true;
        final boolean hasNotices = this.receivedDelayedNoticesData.isEmpty() ^ true;
        if (!hasChanges && !hasNotices) {
            this.onNotify();
        }
        else {
            if (hasChanges) {
                // The changes are copied before wrapping, so the list passed on keeps its entries
                // after the buffer is cleared below.
                this.onDocumentChanged(Collections.unmodifiableList(new LinkedList<HashMap<String, Object>>(this.receivedDelayedChanges)));
            }
            if (hasNotices) {
                this.onNotificationData(Collections.unmodifiableMap(this.receivedDelayedNoticesData));
            }
        }
        this.receivedDelayedChanges.clear();
        this.receivedDelayedNoticesData.clear();
        this.markUpdateAsDone();
    }
    
    /**
     * Default does nothing; subclasses override it to receive notices, grouped by name.
     */
    protected void onNotificationData(final Map<String, ArrayList<HashMap<String, Object>>> map) {
    }
    
    protected abstract void onDocumentChanged(final List<HashMap<String, Object>> documents);
    
    protected abstract void onNotify();
}
