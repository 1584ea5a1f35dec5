/*
 * Stand-in: the PDF renderer's sync service (PSPDFKit Instant, not served) asset of a server document (an
 * attachment's file), under the name o/KeyedCache gives it (no member is read).
 */
package o;

public class SecurityConfig$Companion {
}
