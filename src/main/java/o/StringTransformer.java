/*
 * Single-method contract that maps one string to another string.
 */
package o;

public interface StringTransformer {
   String transform(String value);
}
