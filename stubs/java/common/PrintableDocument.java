package common;

/**
 * Stand-in for the PDF renderer's document (PSPDFKit, not served) under the name its print activity
 * gives it: the document a print command carries. No document is opened or rendered.
 */
public class PrintableDocument {
}
