/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) text form field flags, the ones o/Credentials$Companion reads.
 */
package com.pspdfkit.internal.jni;

public enum NativeFormTextFlags {
    MULTI_LINE, PASSWORD, DO_NOT_SPELL_CHECK, DO_NOT_SCROLL
}
