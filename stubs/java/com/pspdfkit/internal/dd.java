/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation provider of an open document (internal.ld's
 * c()), under the name o/HostsSanitizer gives it.
 */
package com.pspdfkit.internal;

public abstract class dd {
}
