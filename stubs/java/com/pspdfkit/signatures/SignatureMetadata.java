/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) metadata of a digital signature (signer name, reason, location), as o/BiometricSignatureHandler's builder holds it;
 * the renderer that reads it is not rebuilt, so it carries nothing.
 */
package com.pspdfkit.signatures;

public class SignatureMetadata {
}
