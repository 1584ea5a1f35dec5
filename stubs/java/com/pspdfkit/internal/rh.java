/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) listener of an annotation's property changes, under the name
 * app/MultilineAnnotationHinterDrawable implements.
 */
package com.pspdfkit.internal;

import app.AnnotationModel;

public interface rh {
    void onAnnotationPropertyChange(AnnotationModel annotation, int property, Object oldValue, Object newValue);
}
