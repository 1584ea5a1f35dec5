/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native search compare options, under the names
 * o/DocumentSearchSource hands the native query (the public CompareOptions' names).
 */
package com.pspdfkit.internal.jni;

public enum NativeCompareOptionsFlags {
    CASE_INSENSITIVE, DIACRITIC_INSENSITIVE, SMART_SEARCH
}
