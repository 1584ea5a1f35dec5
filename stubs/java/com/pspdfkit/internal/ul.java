/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) resource naming helper under the name
 * o/MenuGroup calls: the entry names of the given resource ids, comma separated.
 */
package com.pspdfkit.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ul {
    private ul() {
    }

    public static String a(List<Integer> ids, Context context) {
        List<String> names = new ArrayList<>();
        for (Integer id : ids) {
            names.add(context.getResources().getResourceEntryName(id));
        }
        return String.join(", ", names);
    }
}
