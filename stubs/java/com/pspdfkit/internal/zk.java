/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) divider between the rows of an inspector list,
 * under the name o/PersistenceStrategy gives it: the platform's list divider between vertical rows.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;

public class zk extends DividerItemDecoration {
    public zk(Context context, AttributeSet attrs) {
        super(context, VERTICAL);
    }
}
