package common;

/**
 * Stand-in for the PDF renderer's print options (PSPDFKit, not served) under the name its print
 * activity gives them: carried by a print command, read by nothing.
 */
public class PrintConfiguration {
}
