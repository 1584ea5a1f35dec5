/*
 * Stand-in: PSPDFKit's property inspector controller (the PDF renderer, which no registry serves)
 * under the name o/DataWriter gives it. No file calls a member of it.
 */
package o;

public interface getData {
}
