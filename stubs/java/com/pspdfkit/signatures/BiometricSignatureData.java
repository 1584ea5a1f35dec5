/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) biometric data of a signature (pressure points, timings, input method), as o/BiometricSignatureHandler's builder holds it;
 * the renderer that reads it is not rebuilt, so it carries nothing.
 */
package com.pspdfkit.signatures;

public class BiometricSignatureData {
}
