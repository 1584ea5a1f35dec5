/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) native form field handle, as the form field
 * copies (o/ListFormField, o/FormFieldList) take it; no native document exists here, so it holds
 * nothing.
 */
package com.pspdfkit.internal.jni;

public class NativeFormField {
}
