/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) page colour options, the one o/PageColorTask
 * names.
 */
package com.pspdfkit.internal.jni;

public enum NativePageColorOptions {
    STROKING
}
