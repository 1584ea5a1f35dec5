/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) appearance of a digital signature, as o/BiometricSignatureHandler's builder holds it;
 * the renderer that reads it is not rebuilt, so it carries nothing.
 */
package com.pspdfkit.signatures;

public class SignatureAppearance {
}
