/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) localization lookup under the name
 * o/ResourceTextView calls: the text of a string resource, from the app's resources.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;

public final class ye {
    private ye() {
    }

    public static String a(Context context, int resourceId, View view) {
        return context.getString(resourceId);
    }
}
