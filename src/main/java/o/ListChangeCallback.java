/*
 * Receives notices of moved, removed, changed and inserted item ranges in a list.
 */
package o;

public interface ListChangeCallback {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemsRemoved(int position, int count);

    void onItemsChanged(int position, int count, Object payload);

    void onItemsInserted(int position, int count);
}
