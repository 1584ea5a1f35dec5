package internal;

import java.util.Collections;
import java.util.Map;

/**
 * Translates the texts of the screens (titles, labels) by their keys ("section_title.scan") with
 * the active event's translations, which the activation hands over with {@link #update(Map)}
 * (SyncActivationUseCase's i18n manager). A key reads the translation stored under it, or else the
 * one its dots lead to through nested groups ("section_title" then "scan"); a key without a
 * translation is shown as it is, and null reads as empty.
 */
public class TrHelper {

    private volatile Map<String, Object> translations = Collections.emptyMap();

    /** Replaces the translations with the event's; null leaves none. */
    public void update(Map<String, Object> i18n) {
        translations = i18n == null ? Collections.<String, Object>emptyMap() : i18n;
    }

    public String translate(String text) {
        if (text == null) {
            return "";
        }
        Map<String, Object> current = translations;
        Object value = current.get(text);
        if (!(value instanceof String)) {
            value = current;
            for (String part : text.split("\\.")) {
                if (!(value instanceof Map)) {
                    value = null;
                    break;
                }
                value = ((Map<?, ?>) value).get(part);
            }
        }
        return value instanceof String ? (String) value : text;
    }
}
