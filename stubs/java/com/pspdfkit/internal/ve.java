package com.pspdfkit.internal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the PDF renderer's (PSPDFKit, not served) listener collection under the name
 * o/ViewVisibilityDispatcher holds: the listeners, iterated in the order they were added, safe to
 * change while a callback runs.
 */
public class ve<T> extends CopyOnWriteArrayList<T> {
}
