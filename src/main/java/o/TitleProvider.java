/*
 * Declares a single method for objects that report a title string.
 */
package o;

public interface TitleProvider {
    String getTitle();
}
