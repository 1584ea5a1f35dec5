package o;

import org.json.JSONObject;

public interface JsonObjectTransformer {
    /**
     * Transforms the given JSON Object.
     */
    JSONObject transform(JSONObject jsonObject);
}
