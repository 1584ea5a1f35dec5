/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) refusal of a feature its licence lacks.
 */
package com.pspdfkit.exceptions;

public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
