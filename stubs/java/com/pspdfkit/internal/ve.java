package com.pspdfkit.internal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the PDF renderer's (PSPDFKit, not served) listener collection under the name
 * o/ViewVisibilityDispatcher holds: the listeners, iterated in the order they were added, safe to
 * change while a callback runs; a(listener) adds one that is not there yet (app/InspectorCoordinatorLayout).
 */
public class ve<T> extends CopyOnWriteArrayList<T> {
    public void a(T listener) {
        addIfAbsent(listener);
    }
}
