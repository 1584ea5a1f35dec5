/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) overlay that a shown panel holds while it is up (see
 * com.pspdfkit.internal.qb), as o/HideViewRunnable and app/InspectorCoordinatorLayout keep it; it draws nothing.
 */
package com.pspdfkit.internal.ui.a;

public final class b {
}
