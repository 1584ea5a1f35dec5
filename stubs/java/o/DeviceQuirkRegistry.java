/*
 * Stand-in: CameraX's (not served; a device) registry of the device quirks that apply on this
 * device, under the name o/SizeFilter calls: each quirk that affects the device is registered once,
 * and looked up by its type.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirkRegistry {
    private static final QuirkSettings.Quirks QUIRKS = new QuirkSettings.Quirks(loadQuirks());

    private DeviceQuirkRegistry() {
    }

    private static List<Quirk> loadQuirks() {
        List<Quirk> quirks = new ArrayList<>();
        if (SmallSizeQuirk.isAffected()) {
            quirks.add(new SmallSizeQuirk());
        }
        return quirks;
    }

    /** The quirk of the given type, or null where it does not apply on this device. */
    public static <T extends Quirk> T get(Class<T> type) {
        return QUIRKS.get(type);
    }
}
