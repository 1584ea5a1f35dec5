package common;

import java.util.Locale;
import java.util.Map;

/**
 * Formats a text given in several languages (a map of language code to text, as a category's
 * name) as the text in the device's language.
 */
public final class ObjectFormatter {
    private static final ObjectFormatter instance = new ObjectFormatter();

    public static ObjectFormatter getInstance() {
        return instance;
    }

    /**
     * The text under the device's language ("de" for de-CH); with none, "" when strict, else the
     * English text or the first one.
     */
    public String format(Map<String, Object> texts, boolean strict) {
        Object text = texts.get(Locale.getDefault().getLanguage());
        if (text == null && !strict) {
            text = texts.containsKey("en") ? texts.get("en")
                    : texts.values().stream().filter(v -> v != null).findFirst().orElse(null);
        }
        return text != null ? text.toString() : "";
    }
}
