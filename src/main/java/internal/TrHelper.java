package internal;

/**
 * Translates the texts of the screens (titles, labels). No translation tables are loaded in this
 * build, so a text is its own translation; null reads as empty.
 */
public class TrHelper {
    public String translate(String text) {
        return text == null ? "" : text;
    }
}
