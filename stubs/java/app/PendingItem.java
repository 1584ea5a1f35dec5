/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): an item of its audio view, under the name
 * app/ShouldRetryTask gives it; no member of it is read.
 */
package app;

public class PendingItem {
}
