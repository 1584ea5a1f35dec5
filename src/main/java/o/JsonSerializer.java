/*
 * Contract for converting a serializable item into a JSON object.
 */
package o;

import org.json.JSONObject;

public interface JsonSerializer {
  JSONObject toJson(SerializableItem item);
}
