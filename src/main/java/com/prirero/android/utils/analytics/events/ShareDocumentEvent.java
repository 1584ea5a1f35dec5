/*
 * Analytics event share_document_evt. It records the shared document's analytic document_id in
 * ShareProperties, replacing the DefaultProperties from Event.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import common.AppLog;
import common.ShareProperties;

public class ShareDocumentEvent extends Event {
    private static final String SHARE_DOCUMENT_EVENT = "share_document_evt";

    public ShareDocumentEvent(DocumentNavDoc documentNavDoc) {
        super(SHARE_DOCUMENT_EVENT);
        initProperty(documentNavDoc);
    }

    private void initProperty(DocumentNavDoc documentNavDoc) {
        final ShareProperties shareProperties = new ShareProperties();
        // A null document only logs a warning, and null analytic params are skipped without a log.
        // In both cases a new ShareProperties is still set, so construction never fails here.
        if (documentNavDoc != null) {
            if (documentNavDoc.getAnalyticParams() != null) {
                shareProperties.setDocumentId((String) documentNavDoc.getAnalyticParams().get("document_id"));
            }
        } else {
            AppLog.warn("navDocument is NULL");
        }

        super.setProperty(shareProperties);
    }

}
