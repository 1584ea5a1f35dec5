/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) signature contents, under the name o/BiometricSignatureHandler
 * gives them (they can't be used together with biometric data); the signer is not rebuilt, so they carry nothing.
 */
package o;

public class CoreContextSwitchStrategy {
}
