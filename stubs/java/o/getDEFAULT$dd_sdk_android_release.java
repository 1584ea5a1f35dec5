/*
 * Stand-in: the PDF renderer's sync service (PSPDFKit Instant, not served) client of a server document,
 * under the name o/KeyedCache gives it (no member is read).
 */
package o;

public class getDEFAULT$dd_sdk_android_release {
}
