/*
 * At class load, builds one fixed list of quirks for this device. The Huawei/Honor quirk is added
 * only on the matching models, and DefaultQuirk is always added. find looks quirks up in that list
 * by class.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class MenuItemRegistry {
    private static final QuirkSettings.Quirks registry;

    static {
        List<Quirk> arrayList = new ArrayList<>();
        if (HuaweiHonorQuirk.isHuaweiOrHonorLegacy()) {
            arrayList.add(new HuaweiHonorQuirk());
        }
        DefaultQuirk.isEnabled();
        arrayList.add(new DefaultQuirk());
        registry = new QuirkSettings.Quirks(arrayList);
    }

    public static <T extends Quirk> T find(Class<T> cls) {
        return registry.get(cls);
    }
}
