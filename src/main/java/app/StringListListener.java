/*
 * Callbacks for a received list of strings and for a changed one.
 */
package app;

import java.util.List;

public interface StringListListener {
  void onListReceived(final List<String> values);

  void onListChanged(final List<String> values);
}
