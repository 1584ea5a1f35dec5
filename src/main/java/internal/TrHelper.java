package internal;

import java.util.Collections;
import java.util.Map;

/**
 * Translates the texts of the screens (titles, labels): the active event's translations (its i18n,
 * handed in by {@link #update} when the event is activated) and, before them, a screen's own (its
 * nav document's i18n). A text without a translation is its own translation; null reads as empty.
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

    public String translate(String text) {
        return translate(text, null);
    }

    public String translate(String text, Map<String, Object> screenI18n) {
        if (text == null) {
            return "";
        }
        Object translated = screenI18n == null ? null : screenI18n.get(text);
        if (!(translated instanceof String)) {
            translated = translations.get(text);
        }
        return translated instanceof String ? (String) translated : text;
    }
}
