/*
 * Routes each reload intent to exactly one subclass callback: a changed document goes to
 * onDocumentChanged, an in-app or web-view notification goes to onNotificationData with its name
 * and data, and anything else goes to onNotify. The checks run in that order, so an intent that
 * matches several kinds is handled as the first kind that matches.
 */
package o;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class DocumentReloadReceiver extends BaseAppReloadReceiver {
    protected abstract void onDocumentChanged(HashMap<String, Object> documentData);

    protected abstract void onNotify();

    /**
     * Empty by default, so subclasses that ignore notification payloads need not override it.
     */
    protected void onNotificationData(String fbNotificationType, HashMap<String, Object> data) {
    }

    @Override
    public void handleReloadIntent(Intent intent) {
        if (isDocumentChanged(intent)) {
            HashMap<String, Object> changedDocument = getChangedDocument(intent);
            onDocumentChanged(changedDocument);
        } else if (isInAppNotificationFired(intent)) {
            String fbNotificationType = getInAppNotificationName(intent);
            HashMap<String, Object> data = getInAppNotificationData(intent);
            onNotificationData(fbNotificationType, data);
        } else if (isWebViewNotificationFired(intent)) {
            String fbNotificationType2 = getInAppNotificationName(intent);
            HashMap<String, Object> data2 = getWebViewNotificationData(intent);
            onNotificationData(fbNotificationType2, data2);
        } else {
            onNotify();
        }
    }
}
