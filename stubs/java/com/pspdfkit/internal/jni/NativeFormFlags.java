/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native form field flags, as o/FormFieldWrapper caches them
 * (the field flags every PDF form field has: read-only, required, not exported).
 */
package com.pspdfkit.internal.jni;

public enum NativeFormFlags {
    READONLY, REQUIRED, NOEXPORT
}
