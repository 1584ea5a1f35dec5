/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) PDF activity configuration, as
 * o/ActivityConfigListener names it; it holds nothing.
 */
package com.pspdfkit.configuration.activity;

public class PdfActivityConfiguration {
}
