package o;

import java.util.ArrayList;
import java.util.List;

/** The device quirks that apply here, looked up by type (`MenuItemRegistry`, `ReservedSetUtils`). */
public final class QuirkSettings {
    private QuirkSettings() {
    }

    public static final class Quirks {
        private final List<Quirk> quirks;

        public Quirks(List<Quirk> quirks) {
            this.quirks = new ArrayList<>(quirks);
        }

        /** The first quirk of the given type, or null where none applies on this device. */
        public <T extends Quirk> T get(Class<T> type) {
            for (Quirk quirk : quirks) {
                if (type.isInstance(quirk)) {
                    return type.cast(quirk);
                }
            }
            return null;
        }
    }
}
