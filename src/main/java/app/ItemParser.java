/*
 * Contract that builds one ParsedItem from a JSON object and a parser context.
 */
package app;

import org.json.JSONException;
import org.json.JSONObject;

interface ItemParser {
    ParsedItem parse(ParserContext context, JSONObject json) throws JSONException;
}
