package internal;

import java.util.Collections;
import java.util.Map;

/**
 * Translates the texts of the screens (titles, labels) by their keys ("section_title.scan"): the
 * active event's translations (its i18n, handed in by {@link #update} when the event is activated,
 * as SyncActivationUseCase's i18n manager) and, before them, a screen's own (its nav document's
 * i18n). A key reads the translation stored under it, or else the one its dots lead to through
 * nested groups ("section_title" then "scan"). A text without a translation is its own
 * translation; null reads as empty.
 */
public class TrHelper {
    private static final TrHelper instance = new TrHelper();

    private volatile Map<String, Object> translations = Collections.emptyMap();

    /** The app's one translation store (ServiceLocator hands out the same). */
    public static TrHelper getInstance() {
        return instance;
    }

    public void update(Map<String, Object> i18n) {
        translations = i18n == null ? Collections.<String, Object>emptyMap() : i18n;
    }

    /** The translation of a key, as {@link #translate(String)}. */
    public String get(String key) {
        return translate(key);
    }

    public String translate(String text) {
        return translate(text, null);
    }

    public String translate(String text, Map<String, Object> screenI18n) {
        if (text == null) {
            return "";
        }
        String translated = lookup(screenI18n, text);
        if (translated == null) {
            translated = lookup(translations, text);
        }
        return translated != null ? translated : text;
    }

    /**
     * The text of one field of an object (an event's description, an invitation): a plain text as it
     * is, a text given per language for the device's language; "" when the field is missing.
     */
    @SuppressWarnings("unchecked")
    public String translateField(String field, Map<String, Object> object) {
        Object value = object == null ? null : object.get(field);
        if (value instanceof Map) {
            return common.ObjectFormatter.getInstance().format((Map<String, Object>) value, false);
        }
        return value == null ? "" : value.toString();
    }

    /** The translation of a key, with the given values put into its format specifiers. */
    public String getString(String key, Object... args) {
        return args.length == 0 ? translate(key) : String.format(translate(key), args);
    }

    /** The translation of a key in one table, flat or through its dotted path; null when none. */
    private static String lookup(Map<String, Object> table, String key) {
        if (table == null) {
            return null;
        }
        Object value = table.get(key);
        if (!(value instanceof String)) {
            value = table;
            for (String part : key.split("\\.")) {
                if (!(value instanceof Map)) {
                    return null;
                }
                value = ((Map<?, ?>) value).get(part);
            }
        }
        return value instanceof String ? (String) value : null;
    }
}
