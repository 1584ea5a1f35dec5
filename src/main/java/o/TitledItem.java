/*
 * Extends BaseItem with a readable and writable title string.
 */
package o;

public interface TitledItem extends BaseItem {
    String getTitle();
    void setTitle(String title);
}
