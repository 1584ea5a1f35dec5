/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native z-position of merged page content, in the
 * order of o.ContentSource.ZPosition.
 */
package com.pspdfkit.internal.jni;

public enum NativeItemZPosition {
    FOREGROUND, BACKGROUND
}
