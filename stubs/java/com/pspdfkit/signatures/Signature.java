/*
 * Stand-in: PSPDFKit's electronic signature (the PDF renderer, not served), as app/SignaturePickedRunnable
 * hands it on. No file reads a member.
 */
package com.pspdfkit.signatures;

public class Signature {
}
