/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): under its obfuscated name, the annotation creation inspector's item
 * decoration (o/AnnotationInspectorController); it adds nothing to the items.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class s0 extends PropertyInspector.ItemDecoration {
    public s0(Context context, AttributeSet attrs) {
    }
}
