/*
 * Callbacks a document toolbar sends to its host, one for each action.
 */
package o

public interface DocumentToolbarContract {
    public interface Listener {
        public fun onGridClicked()

        public fun onSearchClicked()

        public fun onQnAClicked()

        public fun onEditClicked()

        public fun onShareClicked()
    }
}
